/*
 * Describes a modelitem XML type: everything inherited from AddonHolderItemConfig plus an optional
 * label. The label can be handled as a plain String or as an XmlString through the x-prefixed
 * accessors. isSetLabel and unsetLabel let callers tell a missing label from one that is present,
 * and remove it. The nested Factory comes before the type constant in the source, but each of its
 * methods reads ModelItemConfig.type only when called. By then Java has initialized the interface,
 * so the constant is always resolved first. Every Factory method creates or parses through the
 * XmlBeans context type loader for the current thread and casts the result to this interface.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML modelitem type.
 */
public interface ModelItemConfig extends AddonHolderItemConfig {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates a standalone modelitem with default options; it carries no label until setLabel
         * or xsetLabel is called.
         */
        public static ModelItemConfig newInstance() {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().newInstance(ModelItemConfig.type, null);
        }

        /**
         * Options go to the loader unchanged, so passing null matches newInstance().
         */
        public static ModelItemConfig newInstance(XmlOptions options) {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().newInstance(ModelItemConfig.type, options);
        }

        /**
         * Parses the XML text.
         */
        public static ModelItemConfig parse(String xmlText) throws XmlException {
            // Parses the text against the modelitem type; syntax errors are reported as
            // XmlException before the cast is reached.
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(xmlText, ModelItemConfig.type, null);
        }

        /**
         * Options-taking variant; parse(xmlText) delegates the same work with null.
         */
        public static ModelItemConfig parse(String xmlText, XmlOptions options) throws XmlException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(xmlText, ModelItemConfig.type, options);
        }

        /**
         * Parses the XML.
         */
        public static ModelItemConfig parse(File file) throws XmlException, IOException {
            // The loader opens and reads the file. Read failures appear as IOException and content
            // errors as XmlException.
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(file, ModelItemConfig.type, null);
        }

        public static ModelItemConfig parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(file, ModelItemConfig.type, options);
        }

        /**
         * The URL's content is retrieved before parsing, so retrieval failures surface as
         * IOException.
         */
        public static ModelItemConfig parse(URL u) throws XmlException, IOException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(u, ModelItemConfig.type, null);
        }

        public static ModelItemConfig parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(u, ModelItemConfig.type, options);
        }

        /**
         * The parser receives raw bytes and works out the character encoding itself.
         */
        public static ModelItemConfig parse(InputStream is) throws XmlException, IOException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(is, ModelItemConfig.type, null);
        }

        public static ModelItemConfig parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(is, ModelItemConfig.type, options);
        }

        /**
         * Characters come already decoded by the Reader, so its charset governs how the text was
         * read.
         */
        public static ModelItemConfig parse(Reader r) throws XmlException, IOException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(r, ModelItemConfig.type, null);
        }

        public static ModelItemConfig parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(r, ModelItemConfig.type, options);
        }

        /**
         * Builds the item from StAX events; XmlException is the only checked failure.
         */
        public static ModelItemConfig parse(XMLStreamReader sr) throws XmlException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(sr, ModelItemConfig.type, null);
        }

        public static ModelItemConfig parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(sr, ModelItemConfig.type, options);
        }

        /**
         * Builds the item from an existing DOM node.
         */
        public static ModelItemConfig parse(Node node) throws XmlException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(node, ModelItemConfig.type, null);
        }

        public static ModelItemConfig parse(Node node, XmlOptions options) throws XmlException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(node, ModelItemConfig.type, options);
        }

        /**
         * XmlBeans XMLInputStream input, which adds XMLStreamException for failures in the stream.
         */
        public static ModelItemConfig parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(xis, ModelItemConfig.type, null);
        }

        public static ModelItemConfig parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ModelItemConfig) XmlBeans.getContextTypeLoader().parse(xis, ModelItemConfig.type, options);
        }

        /**
         * Wraps xis so that its events are checked against the modelitem type while they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ModelItemConfig.type, null);
        }

        /**
         * As above, also forwarding the caller's options to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ModelItemConfig.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * A reference to the schema type of this interface.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ModelItemConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404").resolveHandle("modelitem7aebtype");

    /**
     * Gets the "label" value
     */
    String getLabel();

    /**
     * Gets (as xml) the "label" value
     */
    XmlString xgetLabel();

    /**
     * True if "label" is set
     */
    boolean isSetLabel();

    /**
     * Sets the "label" value
     */
    void setLabel(String label);

    /**
     * Sets (as xml) the "label" value
     */
    void xsetLabel(XmlString label);

    /**
     * Unsets the "label" value
     */
    void unsetLabel();
}
