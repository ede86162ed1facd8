package com.welvitro.loadui.view;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import groovy.lang.Closure;

/**
 * Edits a whole number: an optional caption, a text field and an optional unit. A typed value is
 * taken on Enter or when the field loses focus; it is checked with the validator (a closure given
 * the text) and, if valid, handed to doUpdate. An invalid value is marked and not taken; a value
 * doUpdate refuses is reverted.
 */
public class LoadUILongPropertyPicker extends JPanel
{
	/**
	 * Six columns wide.
	 */
	private final JTextField field = new JTextField( 6 );
	private final Closure<Boolean> validator;
	/**
	 * The last accepted value; the field text can differ from it while typing or after an invalid
	 * entry.
	 */
	private long value;

	public LoadUILongPropertyPicker( long value, String caption, String unit, Closure<Boolean> validator )
	{
		super( new BorderLayout( 4, 0 ) );
		this.value = value;
		this.validator = validator;
		setOpaque( false );
		if( caption != null )
			add( new JLabel( caption ), BorderLayout.WEST );
		field.setText( String.valueOf( value ) );
		field.setHorizontalAlignment( JTextField.RIGHT );
		add( field, BorderLayout.CENTER );
		if( unit != null )
			add( new JLabel( unit ), BorderLayout.EAST );
		// Enter and focus loss both commit, so one edit can commit twice; the second finds the
		// value unchanged and does nothing.
		field.addActionListener( e -> commit() );
		field.addFocusListener( new FocusAdapter()
		{
			@Override
			public void focusLost( FocusEvent e )
			{
				commit();
			}
		} );
	}

	/** Takes the typed text; returns whether a new value was accepted. */
	public boolean commit()
	{
		String text = field.getText().trim();
		if( !isValid( text ) )
		{
			// The invalid text stays in the field so it can be corrected; the accepted value is
			// kept.
			field.setForeground( java.awt.Color.RED );
			return false;
		}
		field.setForeground( java.awt.Color.BLACK );
		long newValue = Long.parseLong( text );
		// An unchanged value is never passed to doUpdate.
		if( newValue == value )
			return false;
		if( doUpdate( newValue ) )
		{
			value = newValue;
			return true;
		}
		// A refused value is replaced in the field by the last accepted one.
		field.setText( String.valueOf( value ) );
		return false;
	}

	private boolean isValid( String text )
	{
		if( validator != null )
		{
			// The closure must answer Boolean.TRUE; null or any other object counts as invalid.
			Object valid = validator.call( text );
			if( !Boolean.TRUE.equals( valid ) )
				return false;
		}
		// Even with a validator the text must parse as a long: "", "1.5" or a number beyond the
		// long range is rejected.
		try
		{
			Long.parseLong( text );
			return true;
		}
		catch( NumberFormatException e )
		{
			return false;
		}
	}

	/** Applies a new valid value; false refuses it. */
	public boolean doUpdate( long value )
	{
		return true;
	}

	public long getLongValue()
	{
		return value;
	}

	/**
	 * Sets the value without calling doUpdate; null becomes 0 and any red marking is cleared.
	 */
	public void setLongValue( Long value )
	{
		this.value = value == null ? 0 : value;
		field.setText( String.valueOf( this.value ) );
		field.setForeground( java.awt.Color.BLACK );
	}

	public JTextField getTextField()
	{
		return field;
	}

	@Override
	public void setEnabled( boolean enabled )
	{
		// A panel's enabled state does not pass to its children, so the field is switched too.
		super.setEnabled( enabled );
		field.setEnabled( enabled );
	}

	public void release()
	{
	}
}
