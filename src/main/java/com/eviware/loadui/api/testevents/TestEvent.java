package com.eviware.loadui.api.testevents;

/**
 * Something that happened during a test run, recorded with the run.
 */
public interface TestEvent
{
	/**
	 * Creates TestEvents of one type; all factories are bound as a set and registered in the
	 * TestEventRegistry.
	 */
	public interface Factory<T extends TestEvent>
	{
	}
}
