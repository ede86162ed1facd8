/*
 * Describes an XML document whose single root element holds a ProjectItemConfig, and provides a
 * nested Factory to create a new one or parse one from text, files, URLs, streams, readers, StAX
 * readers or DOM nodes. Each Factory method asks the context type loader of the calling thread to
 * build or parse an object for the type constant, then casts the result to this interface. The
 * type constant is resolved when the interface is initialized, which happens the first time
 * Factory reads it. Callers then read or replace the project root through the get, set and addNew
 * accessors.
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
 * A document containing one loaduiProject element.
 *
 * This is a complex type.
 */
public interface LoaduiProjectDocumentConfig extends XmlObject {
    /**
     * The XmlBeans schema type of this document.
     */
    public static final SchemaType type = (SchemaType)

            XmlBeans.typeSystemForClassLoader(
                    LoaduiProjectDocumentConfig.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404"
            ).resolveHandle("loaduiproject3edfdoctype");

    /**
     * Gets the loaduiProject element
     */
    ProjectItemConfig getLoaduiProject();

    /**
     * Sets the loaduiProject element
     */
    void setLoaduiProject(ProjectItemConfig loaduiProject);

    /**
     * Appends and returns a new loaduiProject element
     */
    ProjectItemConfig addNewLoaduiProject();

    /**
     * A Factory class with utility methods to create and parse
     * documents.
     */
    final class Factory {
        /**
         * Creates a document without a root element; addNewLoaduiProject must run before
         * getLoaduiProject yields a project element.
         */
        public static LoaduiProjectDocumentConfig newInstance() {
            // Null options mean the loader's defaults apply.
            return (LoaduiProjectDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiProjectDocumentConfig.type, null);
        }

        /**
         * The caller's options are used in place of the defaults for the new document.
         */
        public static LoaduiProjectDocumentConfig newInstance(XmlOptions options) {
            return (LoaduiProjectDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiProjectDocumentConfig.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static LoaduiProjectDocumentConfig parse(String xmlAsString) throws XmlException {
            // Parses the entire string as one document of this type; XmlException signals text
            // that does not parse.
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, LoaduiProjectDocumentConfig.type, null);
        }

        public static LoaduiProjectDocumentConfig parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, LoaduiProjectDocumentConfig.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static LoaduiProjectDocumentConfig parse(File file) throws XmlException, IOException {
            // Two kinds of failure are possible here: IOException when the file can't be read and
            // XmlException when its content can't be parsed.
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(file, LoaduiProjectDocumentConfig.type, null);
        }

        public static LoaduiProjectDocumentConfig parse(File file, XmlOptions options) throws XmlException, IOException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(file, LoaduiProjectDocumentConfig.type, options);
        }

        /**
         * Fetches the content at the URL first, so this can fail with IOException before parsing
         * begins.
         */
        public static LoaduiProjectDocumentConfig parse(URL u) throws XmlException, IOException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(u, LoaduiProjectDocumentConfig.type, null);
        }

        public static LoaduiProjectDocumentConfig parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(u, LoaduiProjectDocumentConfig.type, options);
        }

        /**
         * Reads raw bytes, letting the parser decide the encoding from the XML itself.
         */
        public static LoaduiProjectDocumentConfig parse(InputStream is) throws XmlException, IOException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(is, LoaduiProjectDocumentConfig.type, null);
        }

        public static LoaduiProjectDocumentConfig parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(is, LoaduiProjectDocumentConfig.type, options);
        }

        /**
         * Uses already decoded characters from the reader, so encoding choices belong to whoever
         * created it.
         */
        public static LoaduiProjectDocumentConfig parse(Reader r) throws XmlException, IOException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(r, LoaduiProjectDocumentConfig.type, null);
        }

        public static LoaduiProjectDocumentConfig parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(r, LoaduiProjectDocumentConfig.type, options);
        }

        /**
         * Pulls events from a StAX reader and declares only XmlException.
         */
        public static LoaduiProjectDocumentConfig parse(XMLStreamReader sr) throws XmlException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(sr, LoaduiProjectDocumentConfig.type, null);
        }

        public static LoaduiProjectDocumentConfig parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(sr, LoaduiProjectDocumentConfig.type, options);
        }

        /**
         * Turns an existing DOM node into this typed document, so no text round trip is needed.
         */
        public static LoaduiProjectDocumentConfig parse(Node node) throws XmlException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(node, LoaduiProjectDocumentConfig.type, null);
        }

        public static LoaduiProjectDocumentConfig parse(Node node, XmlOptions options) throws XmlException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(node, LoaduiProjectDocumentConfig.type, options);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static LoaduiProjectDocumentConfig parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Reads through the older XMLInputStream interface, so stream errors surface as
            // XMLStreamException alongside XmlException.
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xis, LoaduiProjectDocumentConfig.type, null);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static LoaduiProjectDocumentConfig parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (LoaduiProjectDocumentConfig)
                    XmlBeans.getContextTypeLoader().parse(xis, LoaduiProjectDocumentConfig.type, options);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns a validating wrapper around the given stream rather than a document;
            // validation happens as events are pulled from it.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiProjectDocumentConfig.type, null);
        }

        /**
         * Uses the deprecated XMLInputStream API.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            // Same as the one-argument version, but the options reach the validator.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiProjectDocumentConfig.type, options);
        }

        /**
         * Private so that no Factory objects can be created; all of its methods are static.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
