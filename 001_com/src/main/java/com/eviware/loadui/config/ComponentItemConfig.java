/*
 * Declares the XmlBeans view of a component item's configuration: it extends ModelItemConfig with
 * a "type" string element and an optional "category" string element. The type constant resolves
 * this interface's schema type once, from the compiled type system found through the interface's
 * class loader. Every Factory method hands that constant to the context type loader, so each
 * instance it creates or parses is bound to that schema type. Category can be absent, which
 * isSetCategory and unsetCategory track, while the type element has no such pair.
 */
package com.eviware.loadui.config;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Extends ModelItemConfig rather than XmlObject directly, so code typed against ModelItemConfig
 * can take these instances, while the accessors below add the component-specific type and category
 * elements.
 */
public interface ComponentItemConfig extends ModelItemConfig
{
	/**
	 * Resolved once, when the interface is initialized: the type system is looked up by name
	 * through this interface's own class loader, and the handle picks the component-item type out
	 * of it. Each Factory call below passes this constant, which is why the returned object can be
	 * cast to ComponentItemConfig rather than staying a generic XmlObject.
	 */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
			.typeSystemForClassLoader( ComponentItemConfig.class.getClassLoader(),
					"schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle(
					"componentiteme117type" );

	/**
	 * Each method forwards to the context type loader with the type above, plus either null
	 * options (library defaults) or the caller's XmlOptions, and casts the loader's result to this
	 * interface.
	 */
	public static final class Factory
	{
		/**
		 * Creates an empty instance bound to the component-item type, with no type or category
		 * element until setType or setCategory is called.
		 */
		public static ComponentItemConfig newInstance()
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().newInstance( ComponentItemConfig.type, null );
		}

		public static ComponentItemConfig newInstance( XmlOptions options )
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().newInstance( ComponentItemConfig.type, options );
		}

		/** @param xmlAsString the string value to parse */
		public static ComponentItemConfig parse( java.lang.String xmlAsString ) throws XmlException
		{
			// Parses the whole string as XML for this type, and a malformed document surfaces as
			// XmlException rather than as a null result.
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, ComponentItemConfig.type,
					null );
		}

		public static ComponentItemConfig parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, ComponentItemConfig.type,
					options );
		}

		/** @param file the file from which to load an xml document */
		public static ComponentItemConfig parse( java.io.File file ) throws XmlException, java.io.IOException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( file, ComponentItemConfig.type, null );
		}

		public static ComponentItemConfig parse( java.io.File file, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( file, ComponentItemConfig.type, options );
		}

		public static ComponentItemConfig parse( java.net.URL u ) throws XmlException, java.io.IOException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( u, ComponentItemConfig.type, null );
		}

		public static ComponentItemConfig parse( java.net.URL u, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( u, ComponentItemConfig.type, options );
		}

		public static ComponentItemConfig parse( java.io.InputStream is ) throws XmlException, java.io.IOException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( is, ComponentItemConfig.type, null );
		}

		public static ComponentItemConfig parse( java.io.InputStream is, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( is, ComponentItemConfig.type, options );
		}

		public static ComponentItemConfig parse( java.io.Reader r ) throws XmlException, java.io.IOException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( r, ComponentItemConfig.type, null );
		}

		public static ComponentItemConfig parse( java.io.Reader r, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( r, ComponentItemConfig.type, options );
		}

		/**
		 * The StAX and DOM overloads declare only XmlException because the caller has already
		 * opened the source. The File, URL, InputStream and Reader overloads also declare
		 * IOException for reading it.
		 */
		public static ComponentItemConfig parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( sr, ComponentItemConfig.type, null );
		}

		public static ComponentItemConfig parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
				throws XmlException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( sr, ComponentItemConfig.type, options );
		}

		public static ComponentItemConfig parse( org.w3c.dom.Node node ) throws XmlException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( node, ComponentItemConfig.type, null );
		}

		public static ComponentItemConfig parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( node, ComponentItemConfig.type, options );
		}

		public static ComponentItemConfig parse( XMLInputStream xis ) throws XmlException, XMLStreamException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( xis, ComponentItemConfig.type, null );
		}

		public static ComponentItemConfig parse( XMLInputStream xis, XmlOptions options ) throws XmlException,
				XMLStreamException
		{
			return (ComponentItemConfig) XmlBeans.getContextTypeLoader().parse( xis, ComponentItemConfig.type, options );
		}

		/**
		 * Builds no object: it wraps the stream so that reading from it checks the events against
		 * this type as they pass. The options variant lets the caller pass XmlOptions, such as an
		 * error listener.
		 */
		public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException,
				XMLStreamException
		{
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ComponentItemConfig.type, null );
		}

		public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
				throws XmlException, XMLStreamException
		{
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ComponentItemConfig.type, options );
		}

		private Factory()
		{
		} // No instance of this class allowed
	}

	/**
	 * Gets the "type" element
	 */
	public java.lang.String getType();

	/**
	 * Gets (as xml) the "type" element
	 */
	public org.apache.xmlbeans.XmlString xgetType();

	/**
	 * Sets the "type" element
	 */
	public void setType( java.lang.String type );

	/**
	 * Sets (as xml) the "type" element
	 */
	public void xsetType( org.apache.xmlbeans.XmlString type );

	/**
	 * Gets the "category" element
	 */
	public java.lang.String getCategory();

	/**
	 * Gets (as xml) the "category" element
	 */
	public org.apache.xmlbeans.XmlString xgetCategory();

	/**
	 * True if has "category" element
	 */
	public boolean isSetCategory();

	/**
	 * Sets the "category" element
	 */
	public void setCategory( java.lang.String category );

	/**
	 * Sets (as xml) the "category" element
	 */
	public void xsetCategory( org.apache.xmlbeans.XmlString category );

	/**
	 * Unsets the "category" element
	 */
	public void unsetCategory();
}
