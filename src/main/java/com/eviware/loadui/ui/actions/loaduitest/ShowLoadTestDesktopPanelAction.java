/*
 * Opens a load test's editor from an action, selecting the item before its desktop panel is shown.
 */
package com.eviware.loadui.ui.actions.loaduitest;

import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

/**
 * Selects a load test and opens its editor on the desktop.
 */
public class ShowLoadTestDesktopPanelAction extends AbstractSoapUIAction<LoadTestModelItem>
{
	public ShowLoadTestDesktopPanelAction()
	{
		super( "Open Load Test", "Opens the editor of this load test" );
	}

	@Override
	public void perform( LoadTestModelItem loadTest, Object param )
	{
		// The action may be invoked without a model item, and in that case it quietly does
		// nothing.
		if( loadTest == null )
			return;
		UISupport.select( loadTest );
		UISupport.showDesktopPanel( loadTest );
	}
}
