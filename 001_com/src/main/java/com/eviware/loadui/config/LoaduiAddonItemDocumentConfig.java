/*
 * Describes an XML document whose single root element holds an AddonItemConfig, and supplies a
 * nested Factory that creates or parses such documents. Every Factory method passes the type
 * constant to the type loader of the calling thread's context class loader and casts the result
 * back to this interface. Reading the constant from Factory triggers initialization of the
 * interface, so it is resolved before any Factory call. Overloads come in pairs: the shorter one
 * passes null options, and the longer one forwards the caller's XmlOptions. Once a document
 * exists, callers reach its root element through the get, set and addNew accessors.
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
 * A document containing one loaduiAddonItem element.
 *
 * This is a complex type.
 */
public interface LoaduiAddonItemDocumentConfig extends XmlObject {
    /**
     * The XmlBeans schema type of this document.
     */
    public static final SchemaType type = (SchemaType)

            XmlBeans.typeSystemForClassLoader(
                    LoaduiAddonItemDocumentConfig.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404"
            ).resolveHandle("loaduiaddonitem9864doctype");

    /**
     * Gets the loaduiAddonItem element
     */
    AddonItemConfig getLoaduiAddonItem();

    /**
     * Sets the loaduiAddonItem element
     */
    void setLoaduiAddonItem(AddonItemConfig loaduiAddonItem);

    /**
     * Appends and returns a new loaduiAddonItem element
     */
    AddonItemConfig addNewLoaduiAddonItem();

    /**
     * A Factory class with utility methods to create and parse
     * documents.
     */
    final class Factory {
        /**
         * Creates an empty document of this type with default options; it has no root element
         * until addNewLoaduiAddonItem or setLoaduiAddonItem is called on it.
         */
        public static LoaduiAddonItemDocumentConfig newInstance() {
            // The loader comes from the calling thread's context class loader, so the result
            // depends on which loader that thread has set.
            return (LoaduiAddonItemDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiAddonItemDocumentConfig.type, null);
        }

        /**
         * Same as the no-argument version, except that the caller's options apply to the new
         * document instead of the defaults.
         */
        public static LoaduiAddonItemDocumentConfig newInstance(XmlOptions options) {
            return (LoaduiAddonItemDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiAddonItemDocumentConfig.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static LoaduiAddonItemDocumentConfig parse(String xmlAsString) throws XmlException {
            // The whole string is parsed as one document of this type; malformed XML is reported
            // as XmlException rather than returned.
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, LoaduiAddonItemDocumentConfig.type, null);
        }

        /**
         * The options control how the text is parsed; null behaves like the one-argument overload.
         */
        public static LoaduiAddonItemDocumentConfig parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, LoaduiAddonItemDocumentConfig.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static LoaduiAddonItemDocumentConfig parse(File file) throws XmlException, IOException {
            // Reading the file can fail with IOException, while content that does not parse fails
            // with XmlException, so callers must handle both.
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(file, LoaduiAddonItemDocumentConfig.type, null);
        }

        public static LoaduiAddonItemDocumentConfig parse(File file, XmlOptions options) throws XmlException, IOException {
            // Identical to the file overload above apart from forwarding options to the loader.
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(file, LoaduiAddonItemDocumentConfig.type, options);
        }

        /**
         * Opens the URL and parses what it returns, so a network or I/O failure surfaces as
         * IOException before any XML is checked.
         */
        public static LoaduiAddonItemDocumentConfig parse(URL u) throws XmlException, IOException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(u, LoaduiAddonItemDocumentConfig.type, null);
        }

        public static LoaduiAddonItemDocumentConfig parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(u, LoaduiAddonItemDocumentConfig.type, options);
        }

        /**
         * Parses bytes from the stream, so the character encoding is taken from the XML content
         * rather than chosen by the caller.
         */
        public static LoaduiAddonItemDocumentConfig parse(InputStream is) throws XmlException, IOException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(is, LoaduiAddonItemDocumentConfig.type, null);
        }

        public static LoaduiAddonItemDocumentConfig parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(is, LoaduiAddonItemDocumentConfig.type, options);
        }

        /**
         * Parses characters from the reader, so decoding has already happened before this point,
         * unlike the InputStream overload.
         */
        public static LoaduiAddonItemDocumentConfig parse(Reader r) throws XmlException, IOException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(r, LoaduiAddonItemDocumentConfig.type, null);
        }

        public static LoaduiAddonItemDocumentConfig parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(r, LoaduiAddonItemDocumentConfig.type, options);
        }

        /**
         * Parses from a StAX reader; no IOException is declared because any read failure is
         * reported through XmlException.
         */
        public static LoaduiAddonItemDocumentConfig parse(XMLStreamReader sr) throws XmlException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(sr, LoaduiAddonItemDocumentConfig.type, null);
        }

        public static LoaduiAddonItemDocumentConfig parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(sr, LoaduiAddonItemDocumentConfig.type, options);
        }

        /**
         * Builds the document from an existing DOM node instead of from text.
         */
        public static LoaduiAddonItemDocumentConfig parse(Node node) throws XmlException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(node, LoaduiAddonItemDocumentConfig.type, null);
        }

        public static LoaduiAddonItemDocumentConfig parse(Node node, XmlOptions options) throws XmlException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(node, LoaduiAddonItemDocumentConfig.type, options);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static LoaduiAddonItemDocumentConfig parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Same result type as the other parse overloads, but failures of the old stream API
            // arrive as XMLStreamException.
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xis, LoaduiAddonItemDocumentConfig.type, null);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static LoaduiAddonItemDocumentConfig parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (LoaduiAddonItemDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xis, LoaduiAddonItemDocumentConfig.type, options);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns a stream wrapping the given one whose events are validated against this
            // document type as they are read, instead of a parsed document.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiAddonItemDocumentConfig.type, null);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            // Forwards options to the validating wrapper; otherwise identical to the one-argument
            // overload.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiAddonItemDocumentConfig.type, options);
        }

        /**
         * Private so that Factory can't be instantiated; it only groups static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
