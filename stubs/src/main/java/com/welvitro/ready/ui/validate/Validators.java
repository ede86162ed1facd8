// Stand-in for the host application's Validators: checks of typed values (a whole number, positive, more
// than a bound) and the marking of a form field with the result of a check (null means valid, else
// the message).
package com.welvitro.ready.ui.validate;

import javax.swing.JComponent;

import com.welvitro.ready.ui.style.GlobalStyles;

public class Validators
{
	/** Marks the field with the check's result (its message as tool tip); true when the result is valid. */
	public static boolean validateField( Object field, Object result )
	{
		if( field instanceof JComponent )
		{
			( ( JComponent )field ).setBackground( result == null ? GlobalStyles.TextField.ENABLED_COLOR : GlobalStyles
					.getErrorColor() );
			( ( JComponent )field ).setToolTipText( result == null ? null : result.toString() );
		}
		return result == null;
	}

	/** Null when the text is a whole number above zero, else what is wrong. */
	public static Object positiveNotZero( String text )
	{
		return moreThan( text, 0 ) ? null : "Enter a whole number greater than zero";
	}

	public static boolean validLong( Object value )
	{
		return toLong( value ) != null;
	}

	public static boolean positive( Object value )
	{
		return moreThan( value, 0 );
	}

	public static boolean moreThan( Object value, int bound )
	{
		Long number = toLong( value );
		return number != null && number > bound;
	}

	private static Long toLong( Object value )
	{
		try
		{
			return value == null ? null : Long.valueOf( value.toString().trim() );
		}
		catch( NumberFormatException e )
		{
			return null;
		}
	}
}
