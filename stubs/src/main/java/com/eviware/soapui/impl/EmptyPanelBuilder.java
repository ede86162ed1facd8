// Stand-in for the host application's panel builder of a model item kind that builds nothing unless a
// subclass says so.
package com.eviware.soapui.impl;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class EmptyPanelBuilder<T extends ModelItem>
{
	public boolean hasDesktopPanel()
	{
		return false;
	}

	public DesktopPanel buildDesktopPanel( T modelItem )
	{
		return null;
	}
}
