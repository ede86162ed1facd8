/*
 * Describes an XML document whose single root element holds a ComponentItemConfig, together with a
 * nested Factory for creating and parsing it. The type constant is resolved once from a named type
 * system found through this interface's class loader, and each Factory method hands that constant
 * to the context type loader of the current thread. The loader's result is cast to this interface,
 * so callers get the typed accessors for the root element directly. Each input kind has two
 * overloads, one with default options (null) and one forwarding caller options, and otherwise they
 * behave the same.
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
 * A document containing one loaduiComponent element.
 *
 * This is a complex type.
 */
public interface LoaduiComponentDocumentConfig extends XmlObject {
    /**
     * The XmlBeans schema type of this document.
     */
    public static final SchemaType type = (SchemaType)

            XmlBeans.typeSystemForClassLoader(
                    LoaduiComponentDocumentConfig.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404"
            ).resolveHandle("loaduicomponent6afbdoctype");

    /**
     * Gets the loaduiComponent element
     */
    ComponentItemConfig getLoaduiComponent();

    /**
     * Sets the loaduiComponent element
     */
    void setLoaduiComponent(ComponentItemConfig loaduiComponent);

    /**
     * Appends and returns a new loaduiComponent element
     */
    ComponentItemConfig addNewLoaduiComponent();

    /**
     * A Factory class with utility methods to create and parse
     * documents.
     */
    final class Factory {
        /**
         * Returns a new empty document; getLoaduiComponent has nothing to return until a root
         * element is added with addNewLoaduiComponent or set with setLoaduiComponent.
         */
        public static LoaduiComponentDocumentConfig newInstance() {
            // The thread's context class loader decides which loader builds the instance, while
            // the type constant itself was resolved through this interface's own class loader.
            return (LoaduiComponentDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiComponentDocumentConfig.type, null);
        }

        /**
         * Passes the caller's options instead of null; with null it behaves exactly like the
         * no-argument overload.
         */
        public static LoaduiComponentDocumentConfig newInstance(XmlOptions options) {
            return (LoaduiComponentDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiComponentDocumentConfig.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static LoaduiComponentDocumentConfig parse(String xmlAsString) throws XmlException {
            // Treats the string as a complete XML document; text that is not well-formed makes the
            // loader throw XmlException.
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, LoaduiComponentDocumentConfig.type, null);
        }

        /**
         * Options here affect parsing, and a null value falls back to defaults.
         */
        public static LoaduiComponentDocumentConfig parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, LoaduiComponentDocumentConfig.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static LoaduiComponentDocumentConfig parse(File file) throws XmlException, IOException {
            // A missing or unreadable file gives IOException, while unparsable content gives
            // XmlException.
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(file, LoaduiComponentDocumentConfig.type, null);
        }

        public static LoaduiComponentDocumentConfig parse(File file, XmlOptions options) throws XmlException, IOException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(file, LoaduiComponentDocumentConfig.type, options);
        }

        /**
         * The content is fetched from the URL before parsing, so the call can block on I/O and
         * fail with IOException.
         */
        public static LoaduiComponentDocumentConfig parse(URL u) throws XmlException, IOException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(u, LoaduiComponentDocumentConfig.type, null);
        }

        public static LoaduiComponentDocumentConfig parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(u, LoaduiComponentDocumentConfig.type, options);
        }

        /**
         * Bytes are decoded according to the document's own declaration, not by the caller.
         */
        public static LoaduiComponentDocumentConfig parse(InputStream is) throws XmlException, IOException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(is, LoaduiComponentDocumentConfig.type, null);
        }

        public static LoaduiComponentDocumentConfig parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(is, LoaduiComponentDocumentConfig.type, options);
        }

        /**
         * Characters are already decoded by the reader, so any encoding named in the XML
         * declaration is not used to decode them.
         */
        public static LoaduiComponentDocumentConfig parse(Reader r) throws XmlException, IOException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(r, LoaduiComponentDocumentConfig.type, null);
        }

        public static LoaduiComponentDocumentConfig parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(r, LoaduiComponentDocumentConfig.type, options);
        }

        /**
         * Consumes events from the StAX reader; only XmlException is declared, so read errors come
         * back wrapped in it.
         */
        public static LoaduiComponentDocumentConfig parse(XMLStreamReader sr) throws XmlException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(sr, LoaduiComponentDocumentConfig.type, null);
        }

        public static LoaduiComponentDocumentConfig parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(sr, LoaduiComponentDocumentConfig.type, options);
        }

        /**
         * Parses a DOM node, which lets an in-memory DOM tree be turned into this typed document
         * without serializing it first.
         */
        public static LoaduiComponentDocumentConfig parse(Node node) throws XmlException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(node, LoaduiComponentDocumentConfig.type, null);
        }

        public static LoaduiComponentDocumentConfig parse(Node node, XmlOptions options) throws XmlException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(node, LoaduiComponentDocumentConfig.type, options);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static LoaduiComponentDocumentConfig parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Works like the other parse overloads but reads the older XMLInputStream, whose
            // errors arrive as XMLStreamException.
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xis, LoaduiComponentDocumentConfig.type, null);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static LoaduiComponentDocumentConfig parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (LoaduiComponentDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xis, LoaduiComponentDocumentConfig.type, options);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Does not build a document; it returns a wrapper stream that checks the events
            // passing through it against this document type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiComponentDocumentConfig.type, null);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            // Identical to the one-argument wrapper apart from forwarding options.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiComponentDocumentConfig.type, options);
        }

        /**
         * Private constructor keeps Factory static-only.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
