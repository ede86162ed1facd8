package com.eviware.loadui.ui.view.scenario;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted synchronously on the event bus to count the selected views of one class: each active view
 * of that class registers its id.
 */
public class SelectionAccumulatorCommand
{
	private final Class<?> selectionClass;
	private final List<String> selectedItemIds = new ArrayList<>();

	public SelectionAccumulatorCommand( Class<?> selectionClass )
	{
		this.selectionClass = selectionClass;
	}

	public Class<?> getSelectionClass()
	{
		return selectionClass;
	}

	public synchronized void registerSelectedId( String id )
	{
		// An id registered twice counts once, so getSelectedCount counts distinct views.
		if( !selectedItemIds.contains( id ) )
			selectedItemIds.add( id );
	}

	public synchronized List<String> getSelectedItemIds()
	{
		// A copy, so later registrations don't change a list already handed out.
		return new ArrayList<>( selectedItemIds );
	}

	public synchronized int getSelectedCount()
	{
		return selectedItemIds.size();
	}
}
