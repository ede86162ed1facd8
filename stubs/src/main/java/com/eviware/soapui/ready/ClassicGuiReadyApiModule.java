// Stand-in for the host application's module of one product part in the desktop window: a private Guice
// module with the part's id, label, description and place in the tool bar.
package com.eviware.soapui.ready;

import com.google.inject.PrivateModule;

public abstract class ClassicGuiReadyApiModule extends PrivateModule
{
	private final String id;
	private final String label;
	private final String description;
	private final int order;
	private final Object icon;

	public ClassicGuiReadyApiModule( String id, String label, String description, int order, Object icon )
	{
		this.id = id;
		this.label = label;
		this.description = description;
		this.order = order;
		this.icon = icon;
	}

	/** The host's own bindings of the part; a part module calls this first from its configure. */
	@Override
	protected void configure()
	{
	}

	public String getId()
	{
		return id;
	}

	public String getLabel()
	{
		return label;
	}

	public String getDescription()
	{
		return description;
	}

	public int getOrder()
	{
		return order;
	}

	public Object getIcon()
	{
		return icon;
	}
}
