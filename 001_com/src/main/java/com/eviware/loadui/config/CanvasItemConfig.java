package com.eviware.loadui.config;

import org.apache.xmlbeans.XmlBeans;

/**
 * An XML element. This is a complex type.
 */
public interface CanvasItemConfig extends com.eviware.loadui.config.ModelItemConfig
{
   /**
    * The type is resolved from the same type system as the other config interfaces, through this
    * interface's class loader. If that type system cannot be found there, initializing this
    * interface fails.
    */
   public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
         .typeSystemForClassLoader(CanvasItemConfig.class.getClassLoader(),
               "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404").resolveHandle("canvasitemc4aatype");

   /**
    * Gets array of all "component" elements
    */
   com.eviware.loadui.config.ComponentItemConfig[] getComponentArray();

   /**
    * Gets ith "component" element
    */
   com.eviware.loadui.config.ComponentItemConfig getComponentArray( int i );

   /**
    * Returns number of "component" element
    */
   int sizeOfComponentArray();

   /**
    * Sets array of all "component" element
    */
   void setComponentArray( com.eviware.loadui.config.ComponentItemConfig[] componentArray );

   /**
    * Sets ith "component" element
    */
   void setComponentArray( int i, com.eviware.loadui.config.ComponentItemConfig component );

   /**
    * Inserts and returns a new empty value (as xml) as the ith "component"
    * element
    */
   com.eviware.loadui.config.ComponentItemConfig insertNewComponent( int i );

   /**
    * Appends and returns a new empty value (as xml) as the last "component"
    * element
    */
   com.eviware.loadui.config.ComponentItemConfig addNewComponent();

   /**
    * Removes the ith "component" element
    */
   void removeComponent( int i );

   /**
    * Gets array of all "connection" elements
    */
   com.eviware.loadui.config.ConnectionConfig[] getConnectionArray();

   /**
    * Gets ith "connection" element
    */
   com.eviware.loadui.config.ConnectionConfig getConnectionArray( int i );

   /**
    * Returns number of "connection" element
    */
   int sizeOfConnectionArray();

   /**
    * Sets array of all "connection" element
    */
   void setConnectionArray( com.eviware.loadui.config.ConnectionConfig[] connectionArray );

   /**
    * Sets ith "connection" element
    */
   void setConnectionArray( int i, com.eviware.loadui.config.ConnectionConfig connection );

   /**
    * Inserts and returns a new empty value (as xml) as the ith "connection"
    * element
    */
   com.eviware.loadui.config.ConnectionConfig insertNewConnection( int i );

   /**
    * Appends and returns a new empty value (as xml) as the last "connection"
    * element
    */
   com.eviware.loadui.config.ConnectionConfig addNewConnection();

   /**
    * Removes the ith "connection" element
    */
   void removeConnection( int i );

   /**
    * A factory class with static methods for creating instances
    * of this type.
    */

   public static final class Factory
   {
      public static com.eviware.loadui.config.CanvasItemConfig newInstance()
      {
         // A new instance starts with no component and no connection children, so both size
         // methods return zero until children are added.
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
               .newInstance( com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      /**
       * Null options select the library defaults, as in the no-argument overload.
       */
      public static com.eviware.loadui.config.CanvasItemConfig newInstance( org.apache.xmlbeans.XmlOptions options )
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
               .newInstance( com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      /** @param xmlAsString the string value to parse */
      public static com.eviware.loadui.config.CanvasItemConfig parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
      {
         // The root of the parsed document must match this type, or XmlException is thrown. The
         // cast relies on the type loader returning an object that implements this interface for
         // that type.
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xmlAsString, com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( java.lang.String xmlAsString,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xmlAsString, com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      /** @param file the file from which to load an xml document */
      public static com.eviware.loadui.config.CanvasItemConfig parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               file, com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( java.io.File file,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               file, com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      /** @param u the URL from which to load an xml document */
      public static com.eviware.loadui.config.CanvasItemConfig parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               u, com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( java.net.URL u,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               u, com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      /** @param is the InputStream from which to load an xml document */
      public static com.eviware.loadui.config.CanvasItemConfig parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               is, com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( java.io.InputStream is,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               is, com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      /** @param r the Reader from which to load an xml document */
      public static com.eviware.loadui.config.CanvasItemConfig parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               r, com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( java.io.Reader r,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               r, com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      /** @param sr an XMLStreamReader from which to load an xml document */
      public static com.eviware.loadui.config.CanvasItemConfig parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               sr, com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( javax.xml.stream.XMLStreamReader sr,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               sr, com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      /** @param node a Node from which to load an xml document */
      public static com.eviware.loadui.config.CanvasItemConfig parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               node, com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( org.w3c.dom.Node node,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               node, com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xis, com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static com.eviware.loadui.config.CanvasItemConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException,
            org.apache.xmlbeans.xml.stream.XMLStreamException
      {
         return (com.eviware.loadui.config.CanvasItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xis, com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException,
            org.apache.xmlbeans.xml.stream.XMLStreamException
      {
         // The returned stream checks its events against this type as it is read, so errors show
         // up while it is consumed rather than up front.
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
               com.eviware.loadui.config.CanvasItemConfig.type, null );
      }

      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
      {
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
               com.eviware.loadui.config.CanvasItemConfig.type, options );
      }

      /**
       * No instances can be made; the class only holds static factory methods.
       */
      private Factory()
      {
      } // No instance of this class allowed
   }
}
