package com.eviware.loadui.ui.view.chart.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.eviware.loadui.ui.view.chart.LoadUIChart;

/**
 * Pop-up menu item of a chart: switches between showing the whole run and a scrolling window.
 */
public class WholeChartZoomAction extends AbstractAction
{
	private final LoadUIChart chart;

	public WholeChartZoomAction( LoadUIChart chart )
	{
		super( "Show Whole Chart" );
		this.chart = chart;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		// A toggle: a second click goes back to the scrolling window. The menu text stays the same
		// either way.
		chart.setWholeChart( !chart.getWholeChart() );
	}
}
