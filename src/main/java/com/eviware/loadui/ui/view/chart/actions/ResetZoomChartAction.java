package com.eviware.loadui.ui.view.chart.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.eviware.loadui.ui.view.chart.LoadUIChart;

/**
 * Pop-up menu item of a chart: back to the default zoom; on only while the zoom differs from it.
 */
public class ResetZoomChartAction extends AbstractAction implements LoadUIChart.LoadUIChartZoomChangeListener
{
	private final LoadUIChart chart;

	public ResetZoomChartAction( LoadUIChart chart )
	{
		super( "Reset Zoom" );
		this.chart = chart;
		// Listening keeps the enabled state in step with later zoom changes; the line below sets
		// it for the zoom at creation.
		chart.addZoomChangeListener( this );
		setEnabled( chart.allowResetZoom() );
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		chart.resetZoom();
	}

	@Override
	public void chartZoomChanged()
	{
		setEnabled( chart.allowResetZoom() );
	}
}
