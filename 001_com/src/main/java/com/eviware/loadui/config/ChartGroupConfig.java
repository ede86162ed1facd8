package com.eviware.loadui.config;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Typed XMLBeans view of a chart group: an optional title and type attribute, a templateScript
 * element, any number of chart elements and an attributes property list. Instances come only from
 * the nested Factory, never from a constructor.
 */
public interface ChartGroupConfig extends XmlObject
{
	/**
	 * Resolved once when the interface is first loaded, through this interface's own class loader,
	 * so it fails at that point if the compiled schema type system is not on that loader's path.
	 * Every Factory method passes this type, so parsed documents are checked against the chart
	 * group schema type rather than accepted as arbitrary XML.
	 */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans
			.typeSystemForClassLoader( ChartGroupConfig.class.getClassLoader(),
					"schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404" ).resolveHandle(
					"chartgroupc2b4type" );

	/**
	 * Static entry points for creating and loading chart groups. Each overload that takes no
	 * options passes null, which means default XMLBeans options, so the two forms of a pair behave
	 * the same unless options are given.
	 */
	public static final class Factory
	{
		/**
		 * Creates an empty chart group with no title, type, charts or attributes set.
		 */
		public static ChartGroupConfig newInstance()
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().newInstance( ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig newInstance( XmlOptions options )
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().newInstance( ChartGroupConfig.type, options );
		}

		/** @param xmlAsString the string value to parse */
		public static ChartGroupConfig parse( java.lang.String xmlAsString ) throws XmlException
		{
			// Uses the context type loader, the current thread's context class loader, not the
			// loader used for the type field; both must see the same schema for the cast to
			// succeed.
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( xmlAsString, ChartGroupConfig.type,
					options );
		}

		/** @param file the file from which to load an xml document */
		public static ChartGroupConfig parse( java.io.File file ) throws XmlException, java.io.IOException
		{
			// The cast fails with ClassCastException if the document root resolves to a different
			// schema type than a chart group.
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( file, ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig parse( java.io.File file, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( file, ChartGroupConfig.type, options );
		}

		public static ChartGroupConfig parse( java.net.URL u ) throws XmlException, java.io.IOException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( u, ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig parse( java.net.URL u, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( u, ChartGroupConfig.type, options );
		}

		public static ChartGroupConfig parse( java.io.InputStream is ) throws XmlException, java.io.IOException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( is, ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig parse( java.io.InputStream is, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( is, ChartGroupConfig.type, options );
		}

		public static ChartGroupConfig parse( java.io.Reader r ) throws XmlException, java.io.IOException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( r, ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig parse( java.io.Reader r, XmlOptions options ) throws XmlException,
				java.io.IOException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( r, ChartGroupConfig.type, options );
		}

		/**
		 * Reads from the reader's current position; the caller keeps ownership of the reader and
		 * closes it.
		 */
		public static ChartGroupConfig parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( sr, ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
				throws XmlException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( sr, ChartGroupConfig.type, options );
		}

		/**
		 * Builds a new XMLBeans store from the DOM node; later edits to the node are not reflected
		 * in the returned object.
		 */
		public static ChartGroupConfig parse( org.w3c.dom.Node node ) throws XmlException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( node, ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( node, ChartGroupConfig.type, options );
		}

		public static ChartGroupConfig parse( XMLInputStream xis ) throws XmlException, XMLStreamException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( xis, ChartGroupConfig.type, null );
		}

		public static ChartGroupConfig parse( XMLInputStream xis, XmlOptions options ) throws XmlException,
				XMLStreamException
		{
			return (ChartGroupConfig) XmlBeans.getContextTypeLoader().parse( xis, ChartGroupConfig.type, options );
		}

		/**
		 * Wraps the stream so that events are checked against the chart group type as they are
		 * read, rather than after a full parse.
		 */
		public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException,
				XMLStreamException
		{
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ChartGroupConfig.type, null );
		}

		public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
				throws XmlException, XMLStreamException
		{
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ChartGroupConfig.type, options );
		}

		/**
		 * Private so the class serves only as a holder for the static methods.
		 */
		private Factory()
		{
		} // No instance of this class allowed
	}

	/**
	 * Gets the "templateScript" element
	 */
	public java.lang.String getTemplateScript();

	/**
	 * Gets (as xml) the "templateScript" element
	 */
	public org.apache.xmlbeans.XmlString xgetTemplateScript();

	/**
	 * Sets the "templateScript" element
	 */
	public void setTemplateScript( java.lang.String templateScript );

	/**
	 * Sets (as xml) the "templateScript" element
	 */
	public void xsetTemplateScript( org.apache.xmlbeans.XmlString templateScript );

	/**
	 * Gets array of all "chart" elements
	 */
	public com.eviware.loadui.config.ChartConfig[] getChartArray();

	/**
	 * Gets ith "chart" element
	 */
	public com.eviware.loadui.config.ChartConfig getChartArray( int i );

	/**
	 * Returns number of "chart" element
	 */
	public int sizeOfChartArray();

	/**
	 * Sets array of all "chart" element
	 */
	public void setChartArray( com.eviware.loadui.config.ChartConfig[] chartArray );

	/**
	 * Sets ith "chart" element
	 */
	public void setChartArray( int i, com.eviware.loadui.config.ChartConfig chart );

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "chart" element
	 */
	public com.eviware.loadui.config.ChartConfig insertNewChart( int i );

	/**
	 * Appends and returns a new empty value (as xml) as the last "chart" element
	 */
	public com.eviware.loadui.config.ChartConfig addNewChart();

	/**
	 * Removes the ith "chart" element
	 */
	public void removeChart( int i );

	/**
	 * Gets the "attributes" element
	 */
	public com.eviware.loadui.config.PropertyListConfig getAttributes();

	/**
	 * Sets the "attributes" element
	 */
	public void setAttributes( com.eviware.loadui.config.PropertyListConfig attributes );

	/**
	 * Appends and returns a new empty "attributes" element
	 */
	public com.eviware.loadui.config.PropertyListConfig addNewAttributes();

	/**
	 * Gets the "title" attribute
	 */
	public java.lang.String getTitle();

	/**
	 * Gets (as xml) the "title" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetTitle();

	/**
	 * True if has "title" attribute
	 */
	public boolean isSetTitle();

	/**
	 * Sets the "title" attribute
	 */
	public void setTitle( java.lang.String title );

	/**
	 * Sets (as xml) the "title" attribute
	 */
	public void xsetTitle( org.apache.xmlbeans.XmlString title );

	/**
	 * Unsets the "title" attribute
	 */
	public void unsetTitle();

	/**
	 * Gets the "type" attribute
	 */
	public java.lang.String getType();

	/**
	 * Gets (as xml) the "type" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetType();

	/**
	 * True if has "type" attribute
	 */
	public boolean isSetType();

	/**
	 * Sets the "type" attribute
	 */
	public void setType( java.lang.String type );

	/**
	 * Sets (as xml) the "type" attribute
	 */
	public void xsetType( org.apache.xmlbeans.XmlString type );

	/**
	 * Unsets the "type" attribute
	 */
	public void unsetType();

	/**
	 * Gets the "groupType" attribute, "" (the schema default) when it is absent
	 */
	default java.lang.String getGroupType()
	{
		org.apache.xmlbeans.XmlObject groupType = selectAttribute( "", "groupType" );
		return groupType == null ? "" : ( (org.apache.xmlbeans.SimpleValue)groupType ).getStringValue();
	}
}
