package com.welvitro.loadui.view.test.tabs.parts;

import javax.swing.JLabel;
import javax.swing.Timer;

import com.eviware.loadui.api.limitation.LimitatorProvider;
import com.welvitro.load.facade.LoadTestFacade;

/**
 * Shows how many virtual users the running test has, refreshed every half second, and the highest
 * count of the last run once the test stops.
 */
public class VUCounter extends JLabel
{
	private final LoadTestFacade loadTestFacade;
	private final Timer timer;

	public VUCounter( LoadTestFacade loadTestFacade, LimitatorProvider limitatorProvider )
	{
		this.loadTestFacade = loadTestFacade;
		// A Swing Timer fires on the Swing thread every 500 ms. It runs from construction until
		// release.
		timer = new Timer( 500, e -> update() );
		timer.start();
		// Sets the text at once instead of waiting for the first tick.
		update();
	}

	public void update()
	{
		if( loadTestFacade.isRunning() )
			setText( "VUs: " + loadTestFacade.getExecutingVirtualUserCount() );
		else
			setText( "VUs: 0 (last run max " + loadTestFacade.getLastSessionMaxVU() + ")" );
	}

	/**
	 * Must be called when the label is dropped. Otherwise the timer keeps firing and keeps this
	 * label reachable.
	 */
	public void release()
	{
		timer.stop();
	}
}
