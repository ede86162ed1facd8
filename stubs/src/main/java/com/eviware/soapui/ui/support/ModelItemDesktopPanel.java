// Stand-in for the host application's desktop panel of one model item (a Swing panel).
package com.eviware.soapui.ui.support;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class ModelItemDesktopPanel<T extends ModelItem> extends JPanel implements DesktopPanel
{
	/**
	 * The model item is dropped in this stub, unlike SoapUI, which keeps it for getModelItem.
	 */
	public ModelItemDesktopPanel( T modelItem )
	{
		super( new BorderLayout() );
	}

	public JComponent getComponent()
	{
		return this;
	}

	public boolean onClose( boolean canCancel )
	{
		return true;
	}
}
