// Stand-in for the host application's registry of tool bar components: the components added, in order.
package com.welvitro.ready.ui.toolbar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReadyApiToolbarComponentRegistry
{
	private final List<Object> components = new CopyOnWriteArrayList<Object>();

	public void register( Object component )
	{
		components.add( component );
	}

	public List<Object> getComponents()
	{
		return components;
	}
}
