// Stand-in for the host application's panel of the desktop area, showing one model item.
package com.eviware.soapui.ui.desktop;

import javax.swing.JComponent;

import com.eviware.soapui.model.ModelItem;

public interface DesktopPanel
{
	ModelItem getModelItem();

	JComponent getComponent();

	/** Asked before the panel closes; false keeps it open. */
	boolean onClose( boolean canCancel );
}
