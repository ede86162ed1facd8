package com.eviware.loadui.ui.view.parts;

import javax.swing.Icon;

/**
 * The default item details of a drop-down selector: the item's text, no icons, every item enabled
 * and none Pro-only.
 */
public class ItemViewDetailsAdapter<T> implements LoadUIDropDownSelector.ItemViewDetails<T>
{
	@Override
	public String popupItemText( T item )
	{
		// A null item shows as an empty label, not as "null".
		return item == null ? "" : item.toString();
	}

	@Override
	public String buttonItemText( T item )
	{
		// Overriding popupItemText changes the button text too.
		return popupItemText( item );
	}

	@Override
	public Icon getButtonIcon( T item )
	{
		// Every icon is null, so items show text only.
		return null;
	}

	@Override
	public Icon getButtonHoveredIcon( T item )
	{
		return null;
	}

	@Override
	public Icon getItemIcon( T item )
	{
		return null;
	}

	@Override
	public Icon getItemHoveredIcon( T item )
	{
		return null;
	}

	@Override
	public boolean isProFeature( T item )
	{
		return false;
	}

	@Override
	public boolean getEnabled( T item )
	{
		return true;
	}
}
