/*
 * Describes an XML element that holds an "attributes" child of type PropertyListConfig and a
 * "statisticHolder" string attribute, with a nested Factory that creates or parses instances. The
 * child element is handled through get, set and addNew. The attribute has Java-typed and
 * XmlBeans-typed getters and setters and an isSet/unset pair for presence. Every Factory method
 * asks the XmlBeans context type loader to work against the static type field, so the objects it
 * returns are the ones whose accessors are used.
 */
package com.eviware.loadui.config;

/**
 * Extends XmlObject directly, so the general XmlBeans operations on XmlObject, such as copy,
 * validate and save, apply to every instance.
 */
public interface ChartConfig extends org.apache.xmlbeans.XmlObject {
   /**
    * Looked up once, at interface initialisation, through this interface's class loader; the same
    * value drives every Factory call below.
    */
   public static final org.apache.xmlbeans.SchemaType type =
      (org.apache.xmlbeans.SchemaType)
      org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
         ChartConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404"
      ).resolveHandle("charta5a9type")
      ;
   
   /**
    * Returns the "attributes" child as a PropertyListConfig, so property values are read and
    * edited through that type rather than on this element.
    */
   com.eviware.loadui.config.PropertyListConfig getAttributes();
   /**
    * Puts the given PropertyListConfig in the "attributes" position of this element.
    */
   void setAttributes(com.eviware.loadui.config.PropertyListConfig attributes);
   /**
    * Creates a new empty "attributes" child and returns it, so the caller can fill it in place
    * without first building a separate PropertyListConfig.
    */
   com.eviware.loadui.config.PropertyListConfig addNewAttributes();
   
   /**
    * Returns the attribute text as a plain Java String.
    */
   java.lang.String getStatisticHolder();
   /**
    * Returns the attribute as an XmlString, the schema-typed form, for callers that need XmlBeans
    * operations on the value itself.
    */
   org.apache.xmlbeans.XmlString xgetStatisticHolder();
   /**
    * Tells whether the attribute is present at all; check it before getStatisticHolder wherever
    * absence has to be handled differently from a value.
    */
   boolean isSetStatisticHolder();
   /**
    * Writes the attribute from a Java String.
    */
   void setStatisticHolder(java.lang.String statisticHolder);
   /**
    * Writes the attribute from an XmlString, the counterpart of xgetStatisticHolder.
    */
   void xsetStatisticHolder(org.apache.xmlbeans.XmlString statisticHolder);
   /**
    * Together with isSetStatisticHolder, this governs presence, while the get and set methods
    * govern the value.
    */
   void unsetStatisticHolder();
   
   /**
    * Holds the only entry points for creating or parsing ChartConfig objects; each method passes
    * ChartConfig.type so the result can be cast to this interface.
    */
   public static final class Factory {
      /**
       * Creates an empty chart element with default options.
       */
      public static com.eviware.loadui.config.ChartConfig newInstance() {
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      /**
       * Same as newInstance(), with the given options passed through; null means defaults.
       */
      public static com.eviware.loadui.config.ChartConfig newInstance(
            org.apache.xmlbeans.XmlOptions options) {
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      /** @param xmlAsString the string value to parse */
      public static com.eviware.loadui.config.ChartConfig parse(java.lang.String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
         // Parses the whole string as one document; malformed XML raises XmlException.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xmlAsString, com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(
            java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
         // Same as the string form, with options passed to the loader unchanged.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
               xmlAsString, com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      /** @param file the file from which to load an xml document */
      public static com.eviware.loadui.config.ChartConfig parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
         // Reads the file; file errors come as IOException and XML errors as XmlException.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(java.io.File file,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
         // The file form with options; null behaves like the one-argument form.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      /** @param u the URL from which to load an xml document */
      public static com.eviware.loadui.config.ChartConfig parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
         // Loads the document from the URL, so a failed read appears as IOException.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(java.net.URL u,
            org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
         // The URL form with options passed through.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      /** @param is the InputStream from which to load an xml document */
      public static com.eviware.loadui.config.ChartConfig parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
         // Reads bytes, so the character encoding is taken from the document itself.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(java.io.InputStream is,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
         // The InputStream form with options passed through.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      /** @param r the Reader from which to load an xml document */
      public static com.eviware.loadui.config.ChartConfig parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
         // Reads characters that are already decoded; the document's encoding declaration does not
         // change decoding here.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(java.io.Reader r,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
         // The Reader form with options passed through.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      /** @param sr an XMLStreamReader from which to load an xml document */
      public static com.eviware.loadui.config.ChartConfig parse(javax.xml.stream.XMLStreamReader sr)
            throws org.apache.xmlbeans.XmlException {
         // Builds from a StAX reader, which does its own I/O, so only XmlException is declared.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(javax.xml.stream.XMLStreamReader sr,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
         // The StAX form with options passed through.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      /** @param node a Node from which to load an xml document */
      public static com.eviware.loadui.config.ChartConfig parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
         // Builds from an existing DOM node without any I/O.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(org.w3c.dom.Node node,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
         // The DOM form with options passed through.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         // Reads the XmlBeans streaming type; failures of the stream itself come as
         // XMLStreamException.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static com.eviware.loadui.config.ChartConfig parse(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         // The XmlBeans stream form with options passed through.
         return (com.eviware.loadui.config.ChartConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         // Wraps the stream so that events are checked against this type while the caller reads
         // them; no instance is built.
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
               com.eviware.loadui.config.ChartConfig.type, null);
      }
      
      public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
         // The same wrapping, with options passed to the loader.
         return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
               com.eviware.loadui.config.ChartConfig.type, options);
      }
      
      /**
       * The private constructor keeps Factory from being instantiated.
       */
      private Factory() {
      } // No instance of this class allowed
   }
}
