/*
 * A Swing action that zooms a LoadUIChart out: clicking calls zoomOut on the chart handed to
 * actionPerformed. The constructor subscribes the action to the chart's zoom changes, so each
 * change re-reads allowZoomOut to enable or disable the action.
 */
package com.eviware.loadui.ui.view.chart.actions;

import com.eviware.loadui.ui.view.chart.LoadUIChart;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.support.MessageSupport;
import com.google.inject.Inject;

import java.awt.event.ActionEvent;

public class ZoomOutChartAction extends AbstractSwingAction<LoadUIChart> implements  LoadUIChart.LoadUIChartZoomChangeListener
{
	private static MessageSupport messages = MessageSupport.getMessages(ZoomOutChartAction.class);

	@Inject
	public ZoomOutChartAction(LoadUIChart chart )
	{
		super( messages.get( "ZoomOutChartAction.Name" ), messages.get( "ZoomOutChartAction.Description" ), "/zoom-out.png", chart );
		chart.addZoomChangeListener( this );
	}
	
	@Override
	public void actionPerformed(ActionEvent e, LoadUIChart targetModelItem)
	{
		targetModelItem.zoomOut();
	}


	@Override
	public void chartZoomChanged() {
		setEnabled( getModelItem().allowZoomOut() );
    }
}
