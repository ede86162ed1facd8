/*
 * Declares the typed XML view of a list of property elements, backed by the XMLBeans runtime. The
 * static type field ties the interface to a schema type, resolved once through the class loader
 * that holds the compiled type system. Every Factory method passes that type to the context type
 * loader. Callers get an instance either empty from newInstance or filled from one of the parse
 * overloads, then read and edit the repeated property children through the array-style accessors.
 * Each parse and newInstance method has a twin that takes XmlOptions; the single-argument form
 * passes null, so the loader applies its defaults.
 */
package com.eviware.loadui.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Every property is a PropertyConfig child, and the accessors below address them by zero-based
 * position in document order.
 */
public interface PropertyListConfig extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized. The helper's cached Class is loaded by
     * name on first use, its class loader supplies the named type system, and resolveHandle picks
     * this list's SchemaType from it. A class that cannot be found surfaces as
     * NoClassDefFoundError from the helper rather than as a checked exception.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ( PropertyListConfigClassHelper.propertyListConfigClass == null
            ? PropertyListConfigClassHelper.propertyListConfigClass = PropertyListConfigClassHelper
                    .classForName( "com.eviware.loadui.config.PropertyListConfig" )
            : PropertyListConfigClassHelper.propertyListConfigClass ).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle( "propertylista462type" );

    /**
     * Returns all property children as an array in document order; for an empty list the array has
     * length zero.
     */
    PropertyConfig[] getPropertyArray();

    /**
     * Reads one property by position. Valid positions run from 0 to sizeOfPropertyArray() minus
     * one, so with four properties, 3 is the last.
     */
    PropertyConfig getPropertyArray( int i );

    /**
     * Counts the property children present now; the count changes after each add, insert or
     * remove.
     */
    int sizeOfPropertyArray();

    /**
     * Replaces the whole sequence with the given elements, so a shorter array drops the surplus
     * existing properties.
     */
    void setPropertyArray( PropertyConfig[] propertyArray );

    /**
     * Overwrites the property at an existing position and does not grow the list; appending goes
     * through addNewProperty instead.
     */
    void setPropertyArray( int i, PropertyConfig property );

    /**
     * Creates an empty property at position i and returns it for filling. With three properties,
     * insertNewProperty(1) makes the new one index 1 and moves the former indices 1 and 2 to 2 and
     * 3.
     */
    PropertyConfig insertNewProperty( int i );

    /**
     * Appends an empty property after the last one and returns it, so its index equals the size
     * before the call.
     */
    PropertyConfig addNewProperty();

    /**
     * Deletes the property at position i and shifts later properties down by one, so a loop that
     * removes by index must allow for the shift.
     */
    void removeProperty( int i );

    /**
     * Static entry points for creating or loading instances. Each one delegates to
     * XmlBeans.getContextTypeLoader(), which is looked up per call from the current thread's
     * context class loader.
     */
    public static final class Factory
    {
        /**
         * Creates an empty list with no property children, using default options.
         */
        public static com.eviware.loadui.config.PropertyListConfig newInstance()
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().newInstance(
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        /**
         * Same as newInstance(), but the given options steer how the new instance is set up.
         */
        public static com.eviware.loadui.config.PropertyListConfig newInstance( XmlOptions options )
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().newInstance(
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /** @param xmlAsString
         *            the string value to parse */
        public static com.eviware.loadui.config.PropertyListConfig parse( java.lang.String xmlAsString )
                throws XmlException
        {
            // Parses the whole string as one list; malformed XML raises XmlException rather than
            // returning null.
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        /**
         * Options passed here, such as load settings or error listeners, apply to this parse only.
         */
        public static com.eviware.loadui.config.PropertyListConfig parse( java.lang.String xmlAsString,
                XmlOptions options ) throws XmlException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /** @param file
         *            the file from which to load an xml document */
        public static com.eviware.loadui.config.PropertyListConfig parse( java.io.File file ) throws XmlException,
                java.io.IOException
        {
            // Reads and parses the file. Read failures come out as IOException, kept apart from
            // XmlException for bad content.
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( file,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        public static com.eviware.loadui.config.PropertyListConfig parse( java.io.File file, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( file,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /**
         * Fetches the document from the URL before parsing, so access errors also arrive as
         * IOException.
         */
        public static com.eviware.loadui.config.PropertyListConfig parse( java.net.URL u ) throws XmlException,
                java.io.IOException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( u,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        public static com.eviware.loadui.config.PropertyListConfig parse( java.net.URL u, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( u,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /**
         * Reads raw bytes, so the parser works out the character encoding from the document
         * itself.
         */
        public static com.eviware.loadui.config.PropertyListConfig parse( java.io.InputStream is )
                throws XmlException, java.io.IOException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( is,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        public static com.eviware.loadui.config.PropertyListConfig parse( java.io.InputStream is, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( is,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /**
         * Reads characters that are already decoded, so an encoding declared in the XML is not
         * used to decode them.
         */
        public static com.eviware.loadui.config.PropertyListConfig parse( java.io.Reader r ) throws XmlException,
                java.io.IOException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( r,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        public static com.eviware.loadui.config.PropertyListConfig parse( java.io.Reader r, XmlOptions options )
                throws XmlException, java.io.IOException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( r,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /**
         * Builds the list from the events a StAX reader delivers.
         */
        public static com.eviware.loadui.config.PropertyListConfig parse( javax.xml.stream.XMLStreamReader sr )
                throws XmlException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( sr,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        public static com.eviware.loadui.config.PropertyListConfig parse( javax.xml.stream.XMLStreamReader sr,
                XmlOptions options ) throws XmlException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( sr,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /**
         * Reads from an existing DOM node instead of from serialized text.
         */
        public static com.eviware.loadui.config.PropertyListConfig parse( org.w3c.dom.Node node ) throws XmlException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( node,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        public static com.eviware.loadui.config.PropertyListConfig parse( org.w3c.dom.Node node, XmlOptions options )
                throws XmlException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( node,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /**
         * Takes the XMLBeans XMLInputStream type, which differs from StAX's XMLStreamReader, and
         * declares XMLStreamException for stream failures.
         */
        public static com.eviware.loadui.config.PropertyListConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( xis,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        public static com.eviware.loadui.config.PropertyListConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (com.eviware.loadui.config.PropertyListConfig) XmlBeans.getContextTypeLoader().parse( xis,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        /**
         * Returns a wrapper that checks the events flowing through xis against this list's schema
         * type as they are read, without building an instance.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
                    com.eviware.loadui.config.PropertyListConfig.type, null );
        }

        /**
         * Same validating wrapper, with caller-supplied options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis,
                    com.eviware.loadui.config.PropertyListConfig.type, options );
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
