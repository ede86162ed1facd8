/*
 * Adds an optional, unqualified label attribute to a model item, on top of what its superclass
 * stores. The label can be read or written as a plain string or as its XmlString node, tested with
 * isSetLabel and removed with unsetLabel. Every accessor synchronizes on the document monitor and
 * calls check_orphaned before touching the store, so a detached item fails rather than reading
 * stale data.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ModelItemConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * An XML modelItem.
 *
 * This is a complex type.
 */
public class ModelItemConfigImpl extends AddonHolderItemConfigImpl implements ModelItemConfig
{
	private static final long serialVersionUID = 1L;
	private static final javax.xml.namespace.QName LABEL$0 = new javax.xml.namespace.QName( "", "label" );

	public ModelItemConfigImpl( final SchemaType sType )
	{
		super( sType );
	}

	@Override
	public String getLabel()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			// An absent label gives null; isSetLabel tells an unset label apart from one set to
			// empty text.
			target = (SimpleValue)get_store().find_attribute_user( LABEL$0 );
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetLabel()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			// Returns the stored attribute node itself, or null when no label is present.
			target = (XmlString)get_store().find_attribute_user( LABEL$0 );
			return target;
		}
	}

	@Override
	public boolean isSetLabel()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Presence depends only on whether the attribute node exists, so a label holding an
			// empty string still counts as set.
			return get_store().find_attribute_user( LABEL$0 ) != null;
		}
	}

	@Override
	public void setLabel( final String label )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)get_store().find_attribute_user( LABEL$0 );
			if( target == null )
			{
				// The attribute is created on the first write, so after setLabel, isSetLabel
				// returns true until unsetLabel runs.
				target = (SimpleValue)get_store().add_attribute_user( LABEL$0 );
			}
			target.setStringValue( label );
		}
	}

	@Override
	public void xsetLabel( final XmlString label )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString)get_store().find_attribute_user( LABEL$0 );
			if( target == null )
			{
				target = (XmlString)get_store().add_attribute_user( LABEL$0 );
			}
			// Copies the given XmlString's value into the label node owned by this item.
			target.set( label );
		}
	}

	@Override
	public void unsetLabel()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Deletes the attribute node; afterwards getLabel and xgetLabel return null and
			// isSetLabel returns false.
			get_store().remove_attribute( LABEL$0 );
		}
	}
}
