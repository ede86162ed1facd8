/*
 * Binds a connection between two terminals to XmlBeans. The accessors read and write two string
 * elements, the output terminal id and the input terminal id, each in a plain String form and an
 * XmlString form. The type constant resolves the connection schema type from the compiled type
 * system, and every Factory method creates or parses an instance of that type through the context
 * type loader. Neither element has an isSet or unset method here, so this interface offers no way
 * to test for or remove either one.
 */
package com.eviware.loadui.config;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Extends XmlObject directly, so instances support the generic XmlBeans operations such as save,
 * copy and validate alongside the two terminal-id accessors.
 */
public interface ConnectionConfig extends XmlObject
{
	/**
	 * Looked up when the interface initializes, through the class loader that loaded
	 * ConnectionConfig, from the same named type system that ChartGroupConfig and
	 * ComponentItemConfig use. resolveHandle picks the connection type out of it, and the casts in
	 * the Factory methods depend on this being that type.
	 */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
			.typeSystemForClassLoader( ConnectionConfig.class.getClassLoader(),
					"schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle(
					"connection94b7type" );

	/**
	 * Every method passes ConnectionConfig.type to the context type loader. The one-argument forms
	 * use null options, meaning library defaults, and the two-argument forms pass the caller's
	 * XmlOptions straight through.
	 */
	public static final class Factory
	{
		/**
		 * Returns an empty connection with neither terminal-id element present, so the caller sets
		 * both the output and input ids itself.
		 */
		public static ConnectionConfig newInstance()
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().newInstance( ConnectionConfig.type, null );
		}

		public static ConnectionConfig newInstance( XmlOptions options )
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().newInstance( ConnectionConfig.type, options );
		}

		/** @param xmlAsString the string value to parse */
		public static ConnectionConfig parse( java.lang.String xmlAsString ) throws XmlException
		{
			// Null options means the library's default parse settings, and the overload below
			// takes the caller's XmlOptions instead.
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, ConnectionConfig.type, null );
		}

		public static ConnectionConfig parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, ConnectionConfig.type, options );
		}

		/** @param file the file from which to load an xml document */
		public static ConnectionConfig parse( java.io.File file ) throws XmlException, java.io.IOException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( file, ConnectionConfig.type, null );
		}

		public static ConnectionConfig parse( java.io.File file, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( file, ConnectionConfig.type, options );
		}

		public static ConnectionConfig parse( java.net.URL u ) throws XmlException, java.io.IOException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( u, ConnectionConfig.type, null );
		}

		public static ConnectionConfig parse( java.net.URL u, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( u, ConnectionConfig.type, options );
		}

		/**
		 * Byte-stream input leaves character decoding to the XML parser, which follows the
		 * document's own encoding declaration, whereas the Reader overloads below take characters
		 * that are already decoded.
		 */
		public static ConnectionConfig parse( java.io.InputStream is ) throws XmlException, java.io.IOException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( is, ConnectionConfig.type, null );
		}

		public static ConnectionConfig parse( java.io.InputStream is, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( is, ConnectionConfig.type, options );
		}

		public static ConnectionConfig parse( java.io.Reader r ) throws XmlException, java.io.IOException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( r, ConnectionConfig.type, null );
		}

		public static ConnectionConfig parse( java.io.Reader r, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( r, ConnectionConfig.type, options );
		}

		public static ConnectionConfig parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( sr, ConnectionConfig.type, null );
		}

		public static ConnectionConfig parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
				throws XmlException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( sr, ConnectionConfig.type, options );
		}

		/**
		 * Builds the instance from an existing DOM node rather than from text, and parse errors
		 * still arrive as XmlException.
		 */
		public static ConnectionConfig parse( org.w3c.dom.Node node ) throws XmlException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( node, ConnectionConfig.type, null );
		}

		public static ConnectionConfig parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( node, ConnectionConfig.type, options );
		}

		public static ConnectionConfig parse( XMLInputStream xis ) throws XmlException, XMLStreamException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( xis, ConnectionConfig.type, null );
		}

		public static ConnectionConfig parse( XMLInputStream xis, XmlOptions options ) throws XmlException,
				XMLStreamException
		{
			return (ConnectionConfig) XmlBeans.getContextTypeLoader().parse( xis, ConnectionConfig.type, options );
		}

		/**
		 * Builds no ConnectionConfig: it returns a stream that checks the events it yields against
		 * the connection type, for callers that process the XML as a stream.
		 */
		public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException,
				XMLStreamException
		{
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ConnectionConfig.type, null );
		}

		public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
				throws XmlException, XMLStreamException
		{
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ConnectionConfig.type, options );
		}

		private Factory()
		{
		} // No instance of this class allowed
	}

	/**
	 * Gets the "outputTerminalId" element
	 */
	public java.lang.String getOutputTerminalId();

	/**
	 * Gets (as xml) the "outputTerminalId" element
	 */
	public org.apache.xmlbeans.XmlString xgetOutputTerminalId();

	/**
	 * Sets the "outputTerminalId" element
	 */
	public void setOutputTerminalId( java.lang.String outputTerminalId );

	/**
	 * Sets (as xml) the "outputTerminalId" element
	 */
	public void xsetOutputTerminalId( org.apache.xmlbeans.XmlString outputTerminalId );

	/**
	 * Gets the "inputTerminalId" element
	 */
	public java.lang.String getInputTerminalId();

	/**
	 * Gets (as xml) the "inputTerminalId" element
	 */
	public org.apache.xmlbeans.XmlString xgetInputTerminalId();

	/**
	 * Sets the "inputTerminalId" element
	 */
	public void setInputTerminalId( java.lang.String inputTerminalId );

	/**
	 * Sets (as xml) the "inputTerminalId" element
	 */
	public void xsetInputTerminalId( org.apache.xmlbeans.XmlString inputTerminalId );
}
