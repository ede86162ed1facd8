/*
 * Stores a connection's two terminal ids as the unqualified string attributes outputTerminalId and
 * inputTerminalId on an element held in an XMLBeans store. Each attribute has a plain-string
 * getter and setter, plus an XmlString pair that hands out or overwrites the typed attribute node.
 * Every accessor first locks the shared document monitor and then calls check_orphaned, so calls
 * on one document are serialized and a detached object fails before the store is touched. Setters
 * create the attribute on first use, so callers need no separate add step.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ConnectionConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ConnectionConfigImpl extends XmlComplexContentImpl implements ConnectionConfig
{
	private static final long serialVersionUID = 1L;
	/**
	 * Both attribute names use the empty namespace, so they are written without a prefix; the
	 * store finds existing attributes by these exact names.
	 */
	private static final javax.xml.namespace.QName OUTPUTTERMINALID$0 = new javax.xml.namespace.QName( "", "outputTerminalId" );
	private static final javax.xml.namespace.QName INPUTTERMINALID$2 = new javax.xml.namespace.QName( "", "inputTerminalId" );

	public ConnectionConfigImpl( final SchemaType sType )
	{
		super( sType );
	}

	@Override
	public String getOutputTerminalId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// When the attribute is absent the store yields null, and the getter returns null
			// rather than an empty string.
			target = (SimpleValue)get_store().find_attribute_user( OUTPUTTERMINALID$0 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetOutputTerminalId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			// Returns the attribute node held by the document, not a copy, or null when the
			// attribute is absent.
			target = (XmlString)get_store().find_attribute_user( OUTPUTTERMINALID$0 );
			return target;
		}
	}

	@Override
	public void setOutputTerminalId( final String outputTerminalId )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// Find-or-add keeps a single outputTerminalId attribute: the first call creates it and
			// later calls overwrite its text.
			target = (SimpleValue)get_store().find_attribute_user( OUTPUTTERMINALID$0 );
			if( target == null )
			{
				target = (SimpleValue)get_store().add_attribute_user( OUTPUTTERMINALID$0 );
			}
			target.setStringValue( outputTerminalId );
		}
	}

	@Override
	public void xsetOutputTerminalId( final XmlString outputTerminalId )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_attribute_user( OUTPUTTERMINALID$0 );
			if( target == null )
			{
				target = (XmlString)get_store().add_attribute_user( OUTPUTTERMINALID$0 );
			}
			// set copies the argument's value into the stored node instead of attaching the
			// argument itself.
			target.set( outputTerminalId );
		}
	}

	@Override
	public String getInputTerminalId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// Follows the same rule as the output id: an absent attribute gives null.
			target = (SimpleValue)get_store().find_attribute_user( INPUTTERMINALID$2 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetInputTerminalId()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_attribute_user( INPUTTERMINALID$2 );
			return target;
		}
	}

	@Override
	public void setInputTerminalId( final String inputTerminalId )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// The input id is created on first write and overwritten afterwards, the same way as
			// the output id.
			target = (SimpleValue)get_store().find_attribute_user( INPUTTERMINALID$2 );
			if( target == null )
			{
				target = (SimpleValue)get_store().add_attribute_user( INPUTTERMINALID$2 );
			}
			target.setStringValue( inputTerminalId );
		}
	}

	@Override
	public void xsetInputTerminalId( final XmlString inputTerminalId )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_attribute_user( INPUTTERMINALID$2 );
			if( target == null )
			{
				target = (XmlString)get_store().add_attribute_user( INPUTTERMINALID$2 );
			}
			// Copies the given value into the node owned by this element.
			target.set( inputTerminalId );
		}
	}
}
