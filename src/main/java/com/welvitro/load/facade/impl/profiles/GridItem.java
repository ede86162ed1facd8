package com.welvitro.load.facade.impl.profiles;

/**
 * One point of a custom profile: the load (VUs or arrivals) reached at an elapsed time in
 * seconds.
 */
public class GridItem {
	private final long arrivingUsers;
	private final long elapsedTime;

	/**
	 * Load comes first, then time; setGridItems passes them in that order.
	 */
	public GridItem( long arrivingUsers, long elapsedTime ) {
		this.arrivingUsers = arrivingUsers;
		this.elapsedTime = elapsedTime;
	}

	public long getArrivingUsers() {
		return arrivingUsers;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}
}
