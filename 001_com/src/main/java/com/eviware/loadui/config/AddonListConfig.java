package com.eviware.loadui.config;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML schema type.
 * Java type: com.eviware.loadui.config.AddonListConfig
 */
public interface AddonListConfig extends XmlObject
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * This creates an empty addon list with no addon elements, so sizeOfAddonArray returns 0.
         */
        public static com.eviware.loadui.config.AddonListConfig newInstance() {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().newInstance( com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /**
         * The options are passed to the type loader unchanged. A null value gives the same result
         * as the no-argument overload.
         */
        public static com.eviware.loadui.config.AddonListConfig newInstance( XmlOptions options ) {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().newInstance( com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.eviware.loadui.config.AddonListConfig parse( java.lang.String xmlAsString ) throws XmlException {
          // Input is parsed against the addon list type. If the document does not fit this type,
          // the parse throws XmlException instead of returning a mis-cast object.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.eviware.loadui.config.AddonListConfig parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          // The options control how the string is parsed. A null value means the loader's defaults
          // are used.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( java.io.File file ) throws XmlException, java.io.IOException {
          // This throws IOException when the file cannot be read. It throws XmlException when the
          // content is malformed or does not fit this type.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( file, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( file, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( java.net.URL u ) throws XmlException, java.io.IOException {
          // Network or resource failures while reading the URL surface as IOException.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( u, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( u, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param is an input stream from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          // The stream is not closed here. Closing it is the caller's responsibility.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( is, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param is an input stream from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( is, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param r a reader from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          // The reader is not closed here. Closing it is the caller's responsibility.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( r, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param r a reader from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( r, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException {
          // The StAX reader must be positioned where this list's content begins.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( sr, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( sr, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param node a DOM Node from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( org.w3c.dom.Node node ) throws XmlException {
          // The node's content is parsed as an addon list.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( node, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param node a DOM Node from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( node, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This overload takes the XMLInputStream API from XMLBeans, not the standard StAX
          // reader.
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( xis, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.eviware.loadui.config.AddonListConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.eviware.loadui.config.AddonListConfig) XmlBeans.getContextTypeLoader().parse( xis, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /** @param xis an XMLInputStream to wrap with validation against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The returned stream validates against the list type while it is read. Errors appear
          // during iteration.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.eviware.loadui.config.AddonListConfig.type, null );
        }
        
        /** @param xis an XMLInputStream to wrap with validation against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.eviware.loadui.config.AddonListConfig.type, options );
        }
        
        /**
         * The private constructor keeps Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets array of all "addon" elements
     */
    com.eviware.loadui.config.AddonItemConfig[] getAddonArray();
    
    /**
     * Gets ith "addon" element
     */
    com.eviware.loadui.config.AddonItemConfig getAddonArray( int i );
    
    /**
     * Returns number of "addon" element
     */
    int sizeOfAddonArray();
    
    /**
     * Sets array of all "addon" element
     */
    void setAddonArray( com.eviware.loadui.config.AddonItemConfig[] addonArray );
    
    /**
     * Sets ith "addon" element
     */
    void setAddonArray( int i, com.eviware.loadui.config.AddonItemConfig addon );
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "addon" element
     */
    com.eviware.loadui.config.AddonItemConfig insertNewAddon( int i );
    
    /**
     * Appends and returns a new empty value (as xml) as the last "addon" element
     */
    com.eviware.loadui.config.AddonItemConfig addNewAddon();
    
    /**
     * Removes the ith "addon" element
     */
    void removeAddon( int i );
    
    /**
     * The type is resolved from the shared schema system when the interface is initialized, using
     * this interface's class loader. The system name and the handle must match the generated
     * schema resources. If they do not, class loading of this interface fails, and every factory
     * call fails with it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( com.eviware.loadui.config.AddonListConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle( "addonlistee09type" );
    
}
