/*
 * Declares the typed XML view of one scene assignment record. The record links a scene reference
 * to an agent reference, with an optional agent label and agent address. The static type field
 * resolves the schema type once through the helper's class loader, and the Factory passes it to
 * the context type loader for each create, parse and validating-stream call. The two references
 * offer only get and set pairs. The label and address also have isSet and unset, so code that
 * reads them should check presence first. Each value has a plain String accessor and an XmlString
 * accessor that work on the same stored data.
 */
package com.eviware.loadui.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Extends XmlObject directly, unlike RoutedConnectionConfig, so it inherits no connection fields.
 */
public interface SceneAssignmentConfig extends XmlObject
{
    /**
     * Resolved when the interface initializes. The helper's lazily loaded Class gives the class
     * loader, then the type handle is looked up in the named type system. A class that cannot be
     * found by name ends initialization with NoClassDefFoundError.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( ( SceneAssignmentConfigClassHelper.sceneAssignmentConfigClass == null
            ? SceneAssignmentConfigClassHelper.sceneAssignmentConfigClass = SceneAssignmentConfigClassHelper
                    .classForName( "com.eviware.loadui.config.SceneAssignmentConfig" ) : SceneAssignmentConfigClassHelper.sceneAssignmentConfigClass )
            .getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle(
            "sceneassignment192etype" );

    /**
     * No isSet or unset exists for this reference, so it can be changed but not removed through
     * this interface.
     */
    java.lang.String getSceneRef();

    /**
     * Schema-typed form of the same scene reference, for XmlString-level work.
     */
    org.apache.xmlbeans.XmlString xgetSceneRef();

    void setSceneRef( java.lang.String sceneRef );

    void xsetSceneRef( org.apache.xmlbeans.XmlString sceneRef );

    /**
     * The agent reference is handled like the scene reference: it can be set but not removed here.
     */
    java.lang.String getAgentRef();

    org.apache.xmlbeans.XmlString xgetAgentRef();

    void setAgentRef( java.lang.String agentRef );

    void xsetAgentRef( org.apache.xmlbeans.XmlString agentRef );

    /**
     * The label is optional. When isSetAgentLabel() is false nothing is stored, so check presence
     * before trusting this getter's result.
     */
    java.lang.String getAgentLabel();

    org.apache.xmlbeans.XmlString xgetAgentLabel();

    /**
     * True only while a label is present; setAgentLabel makes it true and unsetAgentLabel makes it
     * false.
     */
    boolean isSetAgentLabel();

    void setAgentLabel( java.lang.String agentLabel );

    void xsetAgentLabel( org.apache.xmlbeans.XmlString agentLabel );

    /**
     * Removes the label entirely, which differs from setting it to an empty string. After unset,
     * isSetAgentLabel() returns false, while an empty string still counts as set.
     */
    void unsetAgentLabel();

    /**
     * The address follows the same optional pattern as the label, with its own presence flag.
     */
    java.lang.String getAgentAddress();

    org.apache.xmlbeans.XmlString xgetAgentAddress();

    /**
     * Check this before reading the address, since an absent address leaves the getters with no
     * stored value.
     */
    boolean isSetAgentAddress();

    void setAgentAddress( java.lang.String agentAddress );

    void xsetAgentAddress( org.apache.xmlbeans.XmlString agentAddress );

    /**
     * Clears the address, so isSetAgentAddress() reports false until a new address is set.
     */
    void unsetAgentAddress();

    /**
     * Creation and loading helpers; each overload without XmlOptions passes null so the defaults
     * apply.
     */
    public static final class Factory
    {
        /**
         * Creates an empty assignment in which both references and the optional values are absent
         * until set.
         */
        public static SceneAssignmentConfig newInstance()
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().newInstance(
                    SceneAssignmentConfig.type, null );
        }

        public static SceneAssignmentConfig newInstance( XmlOptions options )
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().newInstance(
                    SceneAssignmentConfig.type, options );
        }

        /** @param xmlAsString
         *            the string value to parse */
        public static SceneAssignmentConfig parse( java.lang.String xmlAsString ) throws XmlException
        {
            // Parses a complete XML string and throws XmlException when it is not well-formed.
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString,
                    SceneAssignmentConfig.type, null );
        }

        public static SceneAssignmentConfig parse( java.lang.String xmlAsString, XmlOptions options )
                throws XmlException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString,
                    SceneAssignmentConfig.type, options );
        }

        /** @param file
         *            the file from which to load an xml document */
        public static SceneAssignmentConfig parse( java.io.File file ) throws XmlException, java.io.IOException
        {
            // Reads a file; read errors come as IOException and content errors as XmlException.
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( file, SceneAssignmentConfig.type,
                    null );
        }

        public static SceneAssignmentConfig parse( java.io.File file, XmlOptions options ) throws XmlException,
                java.io.IOException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( file, SceneAssignmentConfig.type,
                    options );
        }

        /**
         * Retrieves the document from the URL first, so access failures also raise IOException.
         */
        public static SceneAssignmentConfig parse( java.net.URL u ) throws XmlException, java.io.IOException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( u, SceneAssignmentConfig.type, null );
        }

        public static SceneAssignmentConfig parse( java.net.URL u, XmlOptions options ) throws XmlException,
                java.io.IOException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( u, SceneAssignmentConfig.type,
                    options );
        }

        /**
         * Reads bytes and lets the parser determine the encoding from the document.
         */
        public static SceneAssignmentConfig parse( java.io.InputStream is ) throws XmlException, java.io.IOException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( is, SceneAssignmentConfig.type,
                    null );
        }

        public static SceneAssignmentConfig parse( java.io.InputStream is, XmlOptions options ) throws XmlException,
                java.io.IOException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( is, SceneAssignmentConfig.type,
                    options );
        }

        /**
         * Takes already decoded characters, so an encoding declaration in the XML does not steer
         * decoding.
         */
        public static SceneAssignmentConfig parse( java.io.Reader r ) throws XmlException, java.io.IOException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( r, SceneAssignmentConfig.type, null );
        }

        public static SceneAssignmentConfig parse( java.io.Reader r, XmlOptions options ) throws XmlException,
                java.io.IOException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( r, SceneAssignmentConfig.type,
                    options );
        }

        /**
         * Parses from the events of a StAX reader.
         */
        public static SceneAssignmentConfig parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( sr, SceneAssignmentConfig.type, null );
        }

        public static SceneAssignmentConfig parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
                throws XmlException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( sr, SceneAssignmentConfig.type,
                    options );
        }

        /**
         * Builds an assignment from a DOM node instead of from serialized text.
         */
        public static SceneAssignmentConfig parse( org.w3c.dom.Node node ) throws XmlException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( node, SceneAssignmentConfig.type,
                    null );
        }

        public static SceneAssignmentConfig parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( node, SceneAssignmentConfig.type,
                    options );
        }

        /**
         * Uses the XMLBeans XMLInputStream type rather than StAX, and may throw
         * XMLStreamException.
         */
        public static SceneAssignmentConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( xis, SceneAssignmentConfig.type,
                    null );
        }

        public static SceneAssignmentConfig parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
                throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (SceneAssignmentConfig) XmlBeans.getContextTypeLoader().parse( xis, SceneAssignmentConfig.type,
                    options );
        }

        /**
         * Wraps xis so each event is checked against the scene assignment schema type as it is
         * read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SceneAssignmentConfig.type, null );
        }

        /**
         * Same validating wrapper, with caller-supplied options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SceneAssignmentConfig.type,
                    options );
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
