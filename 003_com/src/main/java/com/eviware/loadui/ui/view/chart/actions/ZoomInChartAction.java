/*
 * A Swing action that zooms a LoadUIChart in by one step when clicked. The constructor subscribes
 * the action to the chart's zoom changes, so after each change chartZoomChanged re-reads
 * allowZoomIn from that chart and enables or disables the action.
 */
package com.eviware.loadui.ui.view.chart.actions;

import com.eviware.loadui.ui.view.chart.LoadUIChart;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.support.MessageSupport;
import com.google.inject.Inject;

import java.awt.event.ActionEvent;

public class ZoomInChartAction extends AbstractSwingAction<LoadUIChart> implements
		LoadUIChart.LoadUIChartZoomChangeListener {
	private static MessageSupport messages = MessageSupport.getMessages(ZoomInChartAction.class);

	@Inject
	public ZoomInChartAction( LoadUIChart chart ) {
		super( messages.get( "ZoomInChartAction.Name" ), //$NON-NLS-1$
        messages.get( "ZoomInChartAction.Description" ), //$NON-NLS-1$
        "/zoom-in.png", chart );
    
    chart.addZoomChangeListener( this );
	}
	
	@Override
	public void actionPerformed(ActionEvent e, LoadUIChart targetModelItem)
	{
		targetModelItem.zoomIn();
	}

   @Override
	public void chartZoomChanged() {
	   setEnabled( getModelItem().allowZoomIn() );
   }
}
