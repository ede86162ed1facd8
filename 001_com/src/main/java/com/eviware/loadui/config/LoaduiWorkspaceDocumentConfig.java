/*
 * Gives typed XmlBeans access to an XML document whose root element, loaduiworkspace, holds a
 * WorkspaceItemConfig, with accessors that get, replace or append that root. Each Factory method
 * fetches the XmlBeans context type loader for the current thread's context class loader, then
 * creates, parses or wraps input against the schema type held in the interface's type constant,
 * and casts the result back to this interface. That constant is computed once, during interface
 * initialization, using the interface's own class loader. The one-argument overloads pass null
 * options, which leaves the loader on its defaults.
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
 * Localname: loaduiworkspace
 * Java type: com.eviware.loadui.config.LoaduiWorkspaceDocumentConfig
 */
public interface LoaduiWorkspaceDocumentConfig extends XmlObject {
    /**
     * A reference to the schema type contained in this document.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(LoaduiWorkspaceDocumentConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404").resolveHandle("loaduiworkspaceee63doctype");

    /**
     * Gets the "loaduiworkspace" element
     */
    WorkspaceItemConfig getLoaduiWorkspace();

    /**
     * Sets the "loaduiworkspace" element
     */
    void setLoaduiWorkspace(WorkspaceItemConfig loaduiworkspace);

    /**
     * Appends and returns a new empty "loaduiworkspace" element
     */
    WorkspaceItemConfig addNewLoaduiWorkspace();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Produces a new, empty workspace document; no loaduiworkspace root exists until
         * setLoaduiWorkspace or addNewLoaduiWorkspace adds one.
         */
        public static LoaduiWorkspaceDocumentConfig newInstance() {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiWorkspaceDocumentConfig.type, null);
        }

        /**
         * Options pass straight to the loader, so newInstance(null) is the same as newInstance().
         */
        public static LoaduiWorkspaceDocumentConfig newInstance(XmlOptions options) {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().newInstance(LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * Parses the XML text.
         */
        public static LoaduiWorkspaceDocumentConfig parse(String xmlText) throws XmlException {
            // Because parsing is done against the workspace document type, malformed text, or a
            // root element the type does not accept, ends in XmlException rather than in a wrongly
            // typed result reaching the cast.
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(xmlText, LoaduiWorkspaceDocumentConfig.type, null);
        }

        /**
         * Same parse with caller-supplied options; the one-argument form is this call with null.
         */
        public static LoaduiWorkspaceDocumentConfig parse(String xmlText, XmlOptions options) throws XmlException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(xmlText, LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * Parses the XML.
         */
        public static LoaduiWorkspaceDocumentConfig parse(File file) throws XmlException, IOException {
            // The loader reads the file itself. Trouble opening or reading it comes back as
            // IOException, while invalid XML inside it comes back as XmlException.
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(file, LoaduiWorkspaceDocumentConfig.type, null);
        }

        public static LoaduiWorkspaceDocumentConfig parse(File file, XmlOptions options) throws XmlException, IOException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(file, LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * Content is fetched from the URL before parsing, so retrieval problems surface as
         * IOException.
         */
        public static LoaduiWorkspaceDocumentConfig parse(URL u) throws XmlException, IOException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(u, LoaduiWorkspaceDocumentConfig.type, null);
        }

        public static LoaduiWorkspaceDocumentConfig parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(u, LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * Bytes are handed to the XML parser, which is left to work out the character encoding.
         */
        public static LoaduiWorkspaceDocumentConfig parse(InputStream is) throws XmlException, IOException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(is, LoaduiWorkspaceDocumentConfig.type, null);
        }

        public static LoaduiWorkspaceDocumentConfig parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(is, LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * The Reader supplies decoded characters, so its own charset, not any XML declaration,
         * decides how the text was decoded.
         */
        public static LoaduiWorkspaceDocumentConfig parse(Reader r) throws XmlException, IOException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(r, LoaduiWorkspaceDocumentConfig.type, null);
        }

        public static LoaduiWorkspaceDocumentConfig parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(r, LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * Builds the workspace document from events pulled from a StAX reader; only XmlException
         * is declared.
         */
        public static LoaduiWorkspaceDocumentConfig parse(XMLStreamReader sr) throws XmlException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(sr, LoaduiWorkspaceDocumentConfig.type, null);
        }

        public static LoaduiWorkspaceDocumentConfig parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(sr, LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * Builds the document from a DOM node rather than from serialized text.
         */
        public static LoaduiWorkspaceDocumentConfig parse(Node node) throws XmlException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(node, LoaduiWorkspaceDocumentConfig.type, null);
        }

        public static LoaduiWorkspaceDocumentConfig parse(Node node, XmlOptions options) throws XmlException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(node, LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * Accepts the XmlBeans XMLInputStream form, which adds XMLStreamException for stream-level
         * failures.
         */
        public static LoaduiWorkspaceDocumentConfig parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(xis, LoaduiWorkspaceDocumentConfig.type, null);
        }

        public static LoaduiWorkspaceDocumentConfig parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (LoaduiWorkspaceDocumentConfig) XmlBeans.getContextTypeLoader().parse(xis, LoaduiWorkspaceDocumentConfig.type, options);
        }

        /**
         * Returns a stream whose events are checked against the workspace document type as they
         * are consumed, rather than building a document object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiWorkspaceDocumentConfig.type, null);
        }

        /**
         * Validating form that also hands the caller's options to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, LoaduiWorkspaceDocumentConfig.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
