package com.eviware.loadui.config;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML schema type.
 * Java type: com.eviware.loadui.config.AddonHolderItemConfig
 */
public interface AddonHolderItemConfig extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Each call creates a detached, empty instance of this schema type. The context type
         * loader is used, so the type must be resolvable from the current thread's context class
         * loader.
         */
        public static com.eviware.loadui.config.AddonHolderItemConfig newInstance() {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().newInstance( com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /**
         * The options are passed unchanged to the type loader. Passing null behaves the same as
         * the no-argument overload.
         */
        public static com.eviware.loadui.config.AddonHolderItemConfig newInstance( XmlOptions options ) {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().newInstance( com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.lang.String xmlAsString ) throws XmlException {
          // The parse overloads all follow one rule: the document is parsed against this type, and
          // the result is cast. If the root element does not match the type, the parse throws
          // XmlException instead of handing back a wrong object.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          // The options can change how the string is parsed, for example how it is validated or
          // which document type is expected. A null value means the loader's defaults are used.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.io.File file ) throws XmlException, java.io.IOException {
          // Both file overloads throw IOException when the file cannot be read. They throw
          // XmlException when its content is not well-formed XML or does not fit this type.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( file, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( file, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.net.URL u ) throws XmlException, java.io.IOException {
          // Reading the URL opens a connection, so network failures surface here as IOException.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( u, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( u, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param is an input stream from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          // The caller still owns the stream and is responsible for closing it.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( is, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param is an input stream from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( is, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param r a reader from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          // The caller still owns the reader and is responsible for closing it. Character decoding
          // has already been done by the reader.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( r, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param r a reader from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( r, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException {
          // The StAX reader is consumed from its current position. The caller must have it
          // positioned where this type's content begins.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( sr, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( sr, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param node a DOM Node from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( org.w3c.dom.Node node ) throws XmlException {
          // The node is parsed as the content of this type, so any kind of DOM node that the
          // loader accepts can be passed in.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( node, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param node a DOM Node from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( node, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This overload takes the XMLInputStream API from XMLBeans, not the standard StAX
          // reader.
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( xis, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.eviware.loadui.config.AddonHolderItemConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.eviware.loadui.config.AddonHolderItemConfig) XmlBeans.getContextTypeLoader().parse( xis, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /** @param xis an XMLInputStream to wrap with validation against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The returned stream checks events against this type while they are read. A validation
          // failure surfaces during reading, not when this method is called.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.eviware.loadui.config.AddonHolderItemConfig.type, null );
        }
        
        /** @param xis an XMLInputStream to wrap with validation against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.eviware.loadui.config.AddonHolderItemConfig.type, options );
        }
        
        /**
         * The private constructor keeps Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "properties" element
     */
    com.eviware.loadui.config.PropertyListConfig getProperties();
    
    /**
     * Sets the "properties" element
     */
    void setProperties( com.eviware.loadui.config.PropertyListConfig properties );
    
    /**
     * Appends and returns a new empty "properties" element
     */
    com.eviware.loadui.config.PropertyListConfig addNewProperties();
    
    /**
     * Gets the "attributes" element
     */
    com.eviware.loadui.config.PropertyListConfig getAttributes();
    
    /**
     * Sets the "attributes" element
     */
    void setAttributes( com.eviware.loadui.config.PropertyListConfig attributes );
    
    /**
     * Appends and returns a new empty "attributes" element
     */
    com.eviware.loadui.config.PropertyListConfig addNewAttributes();
    
    /**
     * Gets the "addons" element
     */
    com.eviware.loadui.config.AddonListConfig getAddons();
    
    /**
     * Sets the "addons" element
     */
    void setAddons( com.eviware.loadui.config.AddonListConfig addons );
    
    /**
     * Appends and returns a new empty "addons" element
     */
    com.eviware.loadui.config.AddonListConfig addNewAddons();
    
    /**
     * Gets the "id" attribute
     */
    java.lang.String getId();
    
    /**
     * Gets (as xml) the "id" attribute
     */
    org.apache.xmlbeans.XmlString xgetId();
    
    /**
     * True if has "id" attribute
     */
    boolean isSetId();
    
    /**
     * Sets the "id" attribute
     */
    void setId( java.lang.String id );
    
    /**
     * Sets (as xml) the "id" attribute
     */
    void xsetId( org.apache.xmlbeans.XmlString id );
    
    /**
     * Unsets the "id" attribute
     */
    void unsetId();
    
    /**
     * The schema type is resolved once, when the interface is initialized. The lookup uses this
     * interface's own class loader. The system name and the handle string must match the compiled
     * schema resources on the classpath. If either one is changed, class initialization fails, and
     * every Factory method fails with it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( com.eviware.loadui.config.AddonHolderItemConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle( "addonholderitem1128type" );
    
}
