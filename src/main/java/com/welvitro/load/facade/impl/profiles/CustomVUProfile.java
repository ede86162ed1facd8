package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Virtual users follow the drawn points.
 * Written to and read from the scene's generator component.
 */
public class CustomVUProfile extends CustomProfile {
	/**
	 * Wait time in ms, 0 by default.
	 */
	private long waitTime = 0;

	public CustomVUProfile( LoadScenario scenario ) {
		super( new CustomVUProfileType(), scenario );
	}

	public long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime( long waitTime ) {
		this.waitTime = waitTime;
	}

	/**
	 * Sets the top of the drawing scale to this number of virtual users.
	 */
	public void setThreads( long threads ) {
		// There is no separate thread count. This sets maxRate, and getMaxRate reads it back.
		setMaxRate( threads );
	}

	@Override
	public String getAllFields() {
		return describe( "Points", getGrid().size(), "Maximum", getVUDescription(), "Wait time (ms)", waitTime );
	}
}
