/*
 * Declares the typed XML view of a routed connection, which is a ConnectionConfig carrying one
 * extra script value. The static type field binds the interface to its schema type through the
 * helper's class loader. The nested Factory hands that type to the context type loader for every
 * create, parse and validating-stream call. Code either builds an empty instance or parses one
 * from text, files, URLs, streams, readers or DOM nodes. It then reads or writes the script
 * through the plain String or the XmlString accessors.
 */
package com.eviware.loadui.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * Everything ConnectionConfig exposes is inherited; only the script accessors are added, and no
 * isSet or unset pair is offered for the script.
 */
public interface RoutedConnectionConfig extends ConnectionConfig
{
    /**
     * Looks up this type's SchemaType by handle, in the same named type system that
     * PropertyListConfig and SceneAssignmentConfig use. The type system is reached through the
     * class loader of the class cached in the helper. If that class cannot be loaded by name, the
     * helper turns the ClassNotFoundException into NoClassDefFoundError during interface
     * initialization.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ( RoutedConnectionConfigClassHelper.routedConnectionConfigClass == null
            ? RoutedConnectionConfigClassHelper.routedConnectionConfigClass = RoutedConnectionConfigClassHelper
                    .classForName( "com.eviware.loadui.config.RoutedConnectionConfig" ) : RoutedConnectionConfigClassHelper.routedConnectionConfigClass )
            .getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle(
            "routedconnection113ctype" );

    /**
     * Returns the script as a plain Java string, converted from the stored XML text.
     */
    java.lang.String getScript();

    /**
     * Returns the schema-typed node for the script instead of a converted value, for callers that
     * need XmlString operations such as validation or cursor access.
     */
    org.apache.xmlbeans.XmlString xgetScript();

    /**
     * Stores the text as is; characters such as < or & are escaped when the document is written,
     * so the script need not be made XML-safe first.
     */
    void setScript( java.lang.String script );

    /**
     * Sets the script from another XmlString node's value rather than from Java text.
     */
    void xsetScript( org.apache.xmlbeans.XmlString script );

    /**
     * Creation and loading helpers; the overloads without options pass null so the loader's
     * defaults apply.
     */
    public static final class Factory
    {
        /**
         * Creates an empty routed connection with none of its values filled in.
         */
        public static RoutedConnectionConfig newInstance()
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().newInstance( RoutedConnectionConfig.type,
                    null );
        }

        public static RoutedConnectionConfig newInstance( XmlOptions options )
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().newInstance( RoutedConnectionConfig.type,
                    options );
        }

        /** @param xmlAsString
         *            the string value to parse */
        public static RoutedConnectionConfig parse( java.lang.String xmlAsString ) throws XmlException
        {
            // Parses a complete XML string; malformed input throws XmlException.
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString,
                    RoutedConnectionConfig.type, null );
        }

        public static RoutedConnectionConfig parse( java.lang.String xmlAsString, XmlOptions options )
                throws XmlException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString,
                    RoutedConnectionConfig.type, options );
        }

        /** @param file
         *            the file from which to load an xml document */
        public static RoutedConnectionConfig parse( java.io.File file ) throws XmlException, java.io.IOException
        {
            // Reads and parses a file, reporting read failures as IOException and bad content as
            // XmlException.
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( file, RoutedConnectionConfig.type,
                    null );
        }

        public static RoutedConnectionConfig parse( java.io.File file, XmlOptions options ) throws XmlException,
                java.io.IOException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( file, RoutedConnectionConfig.type,
                    options );
        }

        /**
         * Opens the URL and parses what it returns, so connection problems also surface as
         * IOException.
         */
        public static RoutedConnectionConfig parse( java.net.URL u ) throws XmlException, java.io.IOException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( u, RoutedConnectionConfig.type,
                    null );
        }

        public static RoutedConnectionConfig parse( java.net.URL u, XmlOptions options ) throws XmlException,
                java.io.IOException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( u, RoutedConnectionConfig.type,
                    options );
        }

        /**
         * Reads bytes, leaving the parser to find the encoding from the document.
         */
        public static RoutedConnectionConfig parse( java.io.InputStream is ) throws XmlException, java.io.IOException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( is, RoutedConnectionConfig.type,
                    null );
        }

        public static RoutedConnectionConfig parse( java.io.InputStream is, XmlOptions options ) throws XmlException,
                java.io.IOException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( is, RoutedConnectionConfig.type,
                    options );
        }

        /**
         * Reads characters that are already decoded, so the document's encoding declaration does
         * not govern decoding.
         */
        public static RoutedConnectionConfig parse( java.io.Reader r ) throws XmlException, java.io.IOException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( r, RoutedConnectionConfig.type,
                    null );
        }

        public static RoutedConnectionConfig parse( java.io.Reader r, XmlOptions options ) throws XmlException,
                java.io.IOException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( r, RoutedConnectionConfig.type,
                    options );
        }

        /**
         * Parses from the events of a StAX reader.
         */
        public static RoutedConnectionConfig parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( sr, RoutedConnectionConfig.type,
                    null );
        }

        public static RoutedConnectionConfig parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
                throws XmlException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( sr, RoutedConnectionConfig.type,
                    options );
        }

        /**
         * Builds an instance from a DOM node rather than from serialized text.
         */
        public static RoutedConnectionConfig parse( org.w3c.dom.Node node ) throws XmlException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( node, RoutedConnectionConfig.type,
                    null );
        }

        public static RoutedConnectionConfig parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( node, RoutedConnectionConfig.type,
                    options );
        }

        /**
         * Accepts the XMLBeans XMLInputStream type, which differs from the StAX reader and may
         * throw XMLStreamException.
         */
        public static RoutedConnectionConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( xis, RoutedConnectionConfig.type,
                    null );
        }

        public static RoutedConnectionConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (RoutedConnectionConfig) XmlBeans.getContextTypeLoader().parse( xis, RoutedConnectionConfig.type,
                    options );
        }

        /**
         * Wraps xis so the events passing through are checked against the routed connection schema
         * type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RoutedConnectionConfig.type, null );
        }

        /**
         * Same validating wrapper, with caller-supplied options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RoutedConnectionConfig.type,
                    options );
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
