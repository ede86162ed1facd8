// Stand-in for the host application's panel of the desktop area, showing one model item: its component.
package com.eviware.soapui.ui.desktop;

import javax.swing.JComponent;

public interface DesktopPanel
{
	JComponent getComponent();

	/** Asked before the panel closes; false keeps it open. */
	boolean onClose( boolean canCancel );
}
