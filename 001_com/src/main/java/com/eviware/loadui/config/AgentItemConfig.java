/*
 * Describes an XML element with a "url" string attribute and an "enabled" boolean attribute, on
 * top of the members inherited from ModelItemConfig, plus a nested Factory that creates or parses
 * instances. Each attribute has three pairs of methods: a Java-typed getter and setter, an "x"
 * pair that works with XmlBeans value objects, and an isSet/unset pair that controls whether the
 * attribute is present. Because getEnabled returns a primitive boolean, a caller that must tell an
 * absent attribute from false checks isSetEnabled first. Every Factory method asks the XmlBeans
 * context type loader to work against the static type field, so that field is the link between the
 * parsed XML and this interface.
 */
package com.eviware.loadui.config;

import org.apache.xmlbeans.XmlBeans;

/**
 * An XML element. This is a complex type extending ModelItemConfig.
 */
public interface AgentItemConfig extends ModelItemConfig
{
   /**
    * Resolved once, when the interface is first initialised. typeSystemForClassLoader loads the
    * named schema type system through this interface's own class loader, and resolveHandle picks
    * this element's type out of it by handle. All Factory methods below pass this same value, so
    * both strings must match the schema type system on the class path.
    */
   public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
         .typeSystemForClassLoader(AgentItemConfig.class.getClassLoader(),
               "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404").resolveHandle("agentitem2c8ftype");

   /**
    * Gets the "url" attribute
    */
   java.lang.String getUrl();

   /**
    * Gets (as xml) the "url" attribute
    */
   org.apache.xmlbeans.XmlString xgetUrl();

   /**
    * True if has "url" attribute
    */
   boolean isSetUrl();

   /**
    * Sets the "url" attribute
    */
   void setUrl( java.lang.String url );

   /**
    * Sets (as xml) the "url" attribute
    */
   void xsetUrl( org.apache.xmlbeans.XmlString url );

   /**
    * Unsets the "url" attribute
    */
   void unsetUrl();

   /**
    * Gets the "enabled" attribute
    */
   boolean getEnabled();

   /**
    * Gets (as xml) the "enabled" attribute
    */
   org.apache.xmlbeans.XmlBoolean xgetEnabled();

   /**
    * True if has "enabled" attribute
    */
   boolean isSetEnabled();

   /**
    * Sets the "enabled" attribute
    */
   void setEnabled( boolean enabled );

   /**
    * Sets (as xml) the "enabled" attribute
    */
   void xsetEnabled( org.apache.xmlbeans.XmlBoolean enabled );

   /**
    * Unsets the "enabled" attribute
    */
   void unsetEnabled();

   /**
    * A factory class with static methods for creating instances
    * of this type.
    */

   public static final class Factory
   {
      /**
       * Creates an empty instance with default options, since a null XmlOptions means defaults.
       * The type loader comes from the calling thread's context class loader, so the schema must
       * also be reachable from that loader.
       */
      public static com.eviware.loadui.config.AgentItemConfig newInstance()
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
               .newInstance( com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      /**
       * Same as the no-argument form, but the given options steer creation; passing null gives the
       * same result as newInstance().
       */
      public static com.eviware.loadui.config.AgentItemConfig newInstance( org.apache.xmlbeans.XmlOptions options )
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
               .newInstance( com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      /** @param xmlAsString the string value to parse */
      public static com.eviware.loadui.config.AgentItemConfig parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
      {
         // Parses the whole string as one XML document and returns it typed as this interface;
         // malformed XML raises XmlException and nothing is returned.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xmlAsString, com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( java.lang.String xmlAsString,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException
      {
         // The options reach the loader unchanged and can adjust parsing; null behaves like the
         // one-argument form.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xmlAsString, com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      /** @param file the file from which to load an xml document */
      public static com.eviware.loadui.config.AgentItemConfig parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         // Reads the document from disk, so a missing or unreadable file surfaces as IOException,
         // while bad XML still surfaces as XmlException.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               file, com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( java.io.File file,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               file, com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      /** @param u the URL from which to load an xml document */
      public static com.eviware.loadui.config.AgentItemConfig parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         // Fetches the document from the URL, so a failed connection or read appears as
         // IOException before any XML is checked.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               u, com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( java.net.URL u,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               u, com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      /** @param is the InputStream from which to load an xml document */
      public static com.eviware.loadui.config.AgentItemConfig parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         // The stream supplies raw bytes, so the character encoding is worked out from the
         // document itself, as XML parsing normally does.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               is, com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( java.io.InputStream is,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               is, com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      /** @param r the Reader from which to load an xml document */
      public static com.eviware.loadui.config.AgentItemConfig parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         // The Reader supplies characters that are already decoded, so an encoding declaration
         // inside the document cannot change how the text is read.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               r, com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( java.io.Reader r,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               r, com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      /** @param sr an XMLStreamReader from which to load an xml document */
      public static com.eviware.loadui.config.AgentItemConfig parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException
      {
         // Builds the instance from events pulled off a StAX reader; only XmlException is
         // declared, because the reader itself does the I/O.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               sr, com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( javax.xml.stream.XMLStreamReader sr,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               sr, com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      /** @param node a Node from which to load an xml document */
      public static com.eviware.loadui.config.AgentItemConfig parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
      {
         // Builds the instance from an already parsed DOM node, so no I/O happens here and only
         // XmlException can be raised.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               node, com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( org.w3c.dom.Node node,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               node, com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
      {
         // Reads from the XmlBeans streaming type, whose own failures come through as
         // XMLStreamException, separate from XML content errors.
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xis, com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static com.eviware.loadui.config.AgentItemConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
            org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException,
            org.apache.xmlbeans.xml.stream.XMLStreamException
      {
         return (com.eviware.loadui.config.AgentItemConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xis, com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException,
            org.apache.xmlbeans.xml.stream.XMLStreamException
      {
         // Returns a wrapped stream instead of an instance, so events are checked against this
         // type while the caller reads them.
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
               com.eviware.loadui.config.AgentItemConfig.type, null );
      }

      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
      {
         // The same wrapping, with the given options passed to the loader.
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
               com.eviware.loadui.config.AgentItemConfig.type, options );
      }

      /**
       * The private constructor keeps Factory a holder of static methods only.
       */
      private Factory()
      {
      } // No instance of this class allowed
   }
}
