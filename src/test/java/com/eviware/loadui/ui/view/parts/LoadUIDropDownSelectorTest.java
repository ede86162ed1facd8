package com.eviware.loadui.ui.view.parts;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * Filling the selector again replaces its menu items, and with them the listeners that keep their check marks.
 */
public class LoadUIDropDownSelectorTest
{
	@Test
	public void settingTheItemsAgainKeepsOneListenerPerShownItem()
	{
		LoadUIDropDownSelector<String> selector = new LoadUIDropDownSelector<>( List.of( "a", "b", "c" ) );
		int listeners = selector.getPropertyChangeListeners().length;
		for( int i = 0; i < 5; i++ )
			selector.setItems( List.of( "a", "b", "c" ) );
		assertEquals( listeners, selector.getPropertyChangeListeners().length );
	}
}
