package com.eviware.loadui.config;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML schema type.
 * Java type: com.eviware.loadui.config.AddonItemConfig
 */
public interface AddonItemConfig extends com.eviware.loadui.config.AddonHolderItemConfig
{
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The new instance is typed as an addon item, which is a subtype of the holder item. So it
         * also carries properties, attributes, nested addons and an optional id.
         */
        public static com.eviware.loadui.config.AddonItemConfig newInstance() {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().newInstance( com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /**
         * The options go to the type loader unchanged. A null value gives the same result as the
         * no-argument overload.
         */
        public static com.eviware.loadui.config.AddonItemConfig newInstance( XmlOptions options ) {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().newInstance( com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.lang.String xmlAsString ) throws XmlException {
          // Input is parsed against the addon item type, not the holder type. If the document does
          // not fit this type, the parse throws XmlException instead of returning a mis-cast
          // object.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          // The options can change how the string is parsed and validated. A null value means the
          // loader's defaults are used.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.io.File file ) throws XmlException, java.io.IOException {
          // This throws IOException when the file cannot be read. It throws XmlException when the
          // content is malformed or does not fit this type.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( file, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( file, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.net.URL u ) throws XmlException, java.io.IOException {
          // Fetching the URL can fail with IOException because of the network or the resource.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( u, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( u, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param is an input stream from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.io.InputStream is ) throws XmlException, java.io.IOException {
          // The stream is read but not closed here. The caller must close it.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( is, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param is an input stream from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( is, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param r a reader from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.io.Reader r ) throws XmlException, java.io.IOException {
          // The reader is read but not closed here. The caller must close it.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( r, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param r a reader from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( r, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException {
          // The StAX reader must be positioned where this type's content begins.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( sr, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( sr, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param node a DOM Node from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( org.w3c.dom.Node node ) throws XmlException {
          // The node's content is parsed as an addon item.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( node, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param node a DOM Node from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( node, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This overload uses the XMLInputStream API from XMLBeans, not StAX.
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( xis, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.eviware.loadui.config.AddonItemConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.eviware.loadui.config.AddonItemConfig) XmlBeans.getContextTypeLoader().parse( xis, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /** @param xis an XMLInputStream to wrap with validation against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validation runs while the returned stream is read. Errors appear during iteration, not
          // when this method is called.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.eviware.loadui.config.AddonItemConfig.type, null );
        }
        
        /** @param xis an XMLInputStream to wrap with validation against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.eviware.loadui.config.AddonItemConfig.type, options );
        }
        
        /**
         * The private constructor stops anyone from creating a Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "type" attribute
     */
    java.lang.String getType();
    
    /**
     * Gets (as xml) the "type" attribute
     */
    org.apache.xmlbeans.XmlString xgetType();
    
    /**
     * Sets the "type" attribute
     */
    void setType( java.lang.String type );
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType( org.apache.xmlbeans.XmlString type );
    
    /**
     * The type is resolved when the interface is first initialized, using this interface's class
     * loader. It comes from the same compiled schema system as the holder and list types. The
     * system name and the handle have to match the generated resources. If they do not, class
     * initialization fails.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( com.eviware.loadui.config.AddonItemConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle( "addonitem0634type" );
    
}
