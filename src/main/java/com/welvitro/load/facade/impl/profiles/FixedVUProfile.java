package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * A constant number of virtual users, each waiting testDelay ms between runs.
 * Written to and read from the scene's generator component.
 */
public class FixedVUProfile extends AbstractLoadProfile {
	private long threads = 10;
	/**
	 * Delay between runs in ms, 0 by default. It is read back through getInterval, since there is
	 * no getter under its own name.
	 */
	private long testDelay = 0;

	public FixedVUProfile( LoadScenario scenario ) {
		super( new FixedVUProfileType(), scenario );
	}

	public long getThreads() {
		return threads;
	}

	public void setThreads( long threads ) {
		this.threads = threads;
	}

	public void setTestDelay( long testDelay ) {
		this.testDelay = testDelay;
	}

	/**
	 * The delay between runs of each virtual user, in ms; the generator's "interval".
	 */
	public long getInterval() {
		return testDelay;
	}

	@Override
	public String getVUDescription() {
		return String.valueOf( threads );
	}

	@Override
	public String getAllFields() {
		return describe( "Virtual users", threads, "Delay between runs (ms)", testDelay );
	}
}
