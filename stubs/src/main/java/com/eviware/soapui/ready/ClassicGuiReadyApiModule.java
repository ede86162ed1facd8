// Stand-in for the host application's module of one product part in the desktop window: a private Guice
// module. The part's id, label, description, place in the tool bar and icon that it is given are not kept
// (the window stand-in lays out its own tool bar).
package com.eviware.soapui.ready;

import com.google.inject.PrivateModule;

public abstract class ClassicGuiReadyApiModule extends PrivateModule
{
	public ClassicGuiReadyApiModule( String id, String label, String description, int order, Object icon )
	{
	}

	/** The host's own bindings of the part; a part module calls this first from its configure. */
	@Override
	protected void configure()
	{
	}
}
