/*
 * Drives a picker that starts at 10 through five typed texts and checks that only a parsed,
 * validator-approved, changed value reaches doUpdate, and that a value doUpdate refuses is rolled
 * back in both the value and the text field.
 */
package com.welvitro.loadui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import groovy.lang.Closure;

public class LoadUILongPropertyPickerTest
{
	@Test
	public void onlyValidNewValuesReachTheUpdateAndARefusedOneIsReverted()
	{
		final List<Long> updates = new ArrayList<>();
		// The validator sees the raw text and refuses only a leading minus sign, so "abc" passes
		// it and is refused for not being a number.
		Closure<Boolean> positive = new Closure<Boolean>( this )
		{
			public Boolean doCall( Object text )
			{
				return !text.toString().startsWith( "-" );
			}
		};
		LoadUILongPropertyPicker picker = new LoadUILongPropertyPicker( 10, "VUs", null, positive )
		{
			@Override
			public boolean doUpdate( long value )
			{
				updates.add( value );
				// Refusing 99 makes the picker roll back after an update was tried.
				return value != 99;
			}
		};

		picker.getTextField().setText( "abc" );
		assertFalse( picker.commit() );
		picker.getTextField().setText( "-5" );
		assertFalse( picker.commit() );
		picker.getTextField().setText( "10" );
		// 10 equals the starting value, so commit fails without calling doUpdate, which is why
		// updates holds no 10.
		assertFalse( picker.commit() );
		// Spaces around the number must not stop it being accepted.
		picker.getTextField().setText( " 25 " );
		assertTrue( picker.commit() );
		picker.getTextField().setText( "99" );
		assertFalse( picker.commit() );

		assertEquals( List.of( 25L, 99L ), updates );
		assertEquals( 25, picker.getLongValue() );
		assertEquals( "25", picker.getTextField().getText() );
	}
}
