package com.welvitro.load.facade.impl.profiles;

import java.util.List;

import groovy.util.ObservableList;

import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;

/**
 * A profile drawn as points (load at elapsed time), with the top of the drawing scale (maxRate).
 * The grid is observable so that views follow edits.
 */
public abstract class CustomProfile extends AbstractLoadProfile {
	/**
	 * Final so that ProfileData refills this list instead of replacing it, and views listening to
	 * it stay attached.
	 */
	private final ObservableList grid = new ObservableList();
	private long maxRate = 100;

	protected CustomProfile( LoadProfileType<?> type, LoadScenario scenario ) {
		super( type, scenario );
	}

	public ObservableList getGrid() {
		return grid;
	}

	public long getMaxRate() {
		return maxRate;
	}

	public void setMaxRate( long maxRate ) {
		this.maxRate = maxRate;
	}

	/**
	 * Replaces the points by (vus[i] at times[i]); vus must be at least as long as times.
	 */
	public void setGridItems( List<Long> times, List<Long> vus ) {
		grid.clear();
		// Runs over times, so extra vus entries are ignored. A shorter vus throws
		// IndexOutOfBoundsException.
		for( int i = 0; i < times.size(); i++ )
			grid.add( new GridItem( vus.get( i ), times.get( i ) ) );
	}

	/**
	 * The elapsed times of the points, in order.
	 */
	public long[] getTimeList() {
		long[] times = new long[grid.size()];
		for( int i = 0; i < times.length; i++ )
			times[i] = ( ( GridItem )grid.get( i ) ).getElapsedTime();
		return times;
	}

	/**
	 * The loads of the points, in order.
	 */
	public long[] getVUList() {
		long[] vus = new long[grid.size()];
		for( int i = 0; i < vus.length; i++ )
			vus[i] = ( ( GridItem )grid.get( i ) ).getArrivingUsers();
		return vus;
	}

	/**
	 * The highest load of the points.
	 */
	@Override
	public String getVUDescription() {
		// Starts at 0, so an empty grid, or one with only negative loads, gives "0".
		long max = 0;
		for( long vu : getVUList() )
			max = Math.max( max, vu );
		return String.valueOf( max );
	}
}
