/*
 * Gives typed XmlBeans access to an XML document whose root element, loaduiscene, holds a
 * SceneItemConfig, with accessors to read, replace or add that root. Every method of the nested
 * Factory does the same thing: it asks the XmlBeans context type loader, which is tied to the
 * current thread's context class loader, to create or parse an object bound to the schema type in
 * the interface's type constant, then casts the result to this interface. The type constant is
 * resolved once, when the interface is initialized, through the interface's own class loader.
 * Overloads without an XmlOptions argument pass null, so the loader uses its defaults.
 */
package com.eviware.loadui.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: loaduiscene
 * Java type: com.eviware.loadui.config.LoaduiSceneDocumentConfig
 */
public interface LoaduiSceneDocumentConfig extends XmlObject {
    /**
     * A reference to the schema type contained in this document.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(LoaduiSceneDocumentConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404").resolveHandle("loaduiscene9a4cdoctype");

    /**
     * Gets the "loaduiscene" element
     */
    SceneItemConfig getLoaduiScene();

    /**
     * Sets the "loaduiscene" element
     */
    void setLoaduiScene(SceneItemConfig loaduiscene);

    /**
     * Appends and returns a new empty "loaduiscene" element
     */
    SceneItemConfig addNewLoaduiScene();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty loaduiscene document with default options; it holds no loaduiscene
         * element until setLoaduiScene or addNewLoaduiScene supplies one.
         */
        public static LoaduiSceneDocumentConfig newInstance() {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiSceneDocumentConfig.type, null);
        }

        /**
         * Hands the options straight to the loader, so newInstance(null) behaves exactly like
         * newInstance().
         */
        public static LoaduiSceneDocumentConfig newInstance(XmlOptions options) {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * Parses the XML text.
         */
        public static LoaduiSceneDocumentConfig parse(String xmlText) throws XmlException {
            // The loader parses against the document type, so malformed XML, or a root the type
            // does not accept, fails with XmlException instead of reaching the cast as an object
            // of the wrong kind.
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(xmlText, LoaduiSceneDocumentConfig.type, null);
        }

        /**
         * The options go to the loader unchanged; parse(xmlText) is this call with null options.
         */
        public static LoaduiSceneDocumentConfig parse(String xmlText, XmlOptions options) throws XmlException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(xmlText, LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * Parses the XML.
         */
        public static LoaduiSceneDocumentConfig parse(File file) throws XmlException, IOException {
            // The loader opens and reads the file itself. A failure to open or read it is reported
            // as IOException, while bad XML content is reported as XmlException.
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(file, LoaduiSceneDocumentConfig.type, null);
        }

        public static LoaduiSceneDocumentConfig parse(File file, XmlOptions options) throws XmlException, IOException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(file, LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * The loader fetches the URL's content before parsing, so network or file errors surface
         * as IOException.
         */
        public static LoaduiSceneDocumentConfig parse(URL u) throws XmlException, IOException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(u, LoaduiSceneDocumentConfig.type, null);
        }

        public static LoaduiSceneDocumentConfig parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(u, LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * Parses raw bytes, so working out the character encoding is left to the XML parser.
         */
        public static LoaduiSceneDocumentConfig parse(InputStream is) throws XmlException, IOException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(is, LoaduiSceneDocumentConfig.type, null);
        }

        public static LoaduiSceneDocumentConfig parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(is, LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * Reads characters the Reader has already decoded, so the Reader's charset, not the XML
         * declaration, decides how the bytes were turned into text.
         */
        public static LoaduiSceneDocumentConfig parse(Reader r) throws XmlException, IOException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(r, LoaduiSceneDocumentConfig.type, null);
        }

        public static LoaduiSceneDocumentConfig parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(r, LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * Builds the document from events pulled from a StAX reader; only XmlException is declared
         * here.
         */
        public static LoaduiSceneDocumentConfig parse(XMLStreamReader sr) throws XmlException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(sr, LoaduiSceneDocumentConfig.type, null);
        }

        public static LoaduiSceneDocumentConfig parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(sr, LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * Builds the document from an existing DOM node instead of from serialized text.
         */
        public static LoaduiSceneDocumentConfig parse(Node node) throws XmlException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(node, LoaduiSceneDocumentConfig.type, null);
        }

        public static LoaduiSceneDocumentConfig parse(Node node, XmlOptions options) throws XmlException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(node, LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * Takes the XmlBeans XMLInputStream form, so stream failures are declared separately as
         * XMLStreamException.
         */
        public static LoaduiSceneDocumentConfig parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(xis, LoaduiSceneDocumentConfig.type, null);
        }

        public static LoaduiSceneDocumentConfig parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (LoaduiSceneDocumentConfig) XmlBeans.getContextTypeLoader().parse(xis, LoaduiSceneDocumentConfig.type, options);
        }

        /**
         * Returns a stream that checks its events against the loaduiscene document type while they
         * are read, instead of building a document object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiSceneDocumentConfig.type, null);
        }

        /**
         * Validating variant that also passes the caller's options to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiSceneDocumentConfig.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
