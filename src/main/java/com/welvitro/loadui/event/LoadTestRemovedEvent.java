package com.welvitro.loadui.event;

import com.eviware.soapui.model.load.LoadTestModelItem;

/**
 * Posted when a load test has been removed from its project, so that what was kept for it can be
 * released.
 */
public class LoadTestRemovedEvent {
	private final LoadTestModelItem loadTest;

	/**
	 * Posted once the test is already gone from its project.
	 */
	public LoadTestRemovedEvent( LoadTestModelItem loadTest ) {
		this.loadTest = loadTest;
	}

	public LoadTestModelItem getLoadTest() {
		return loadTest;
	}
}
