package com.eviware.loadui.api.testevents;

/**
 * Records TestEvents of the running test and shows messages to the user.
 */
public interface TestEventManager
{
	/**
	 * Logs plain text at the given level; MODAL shows it as a dialog.
	 */
	public void logMessage( MessageLevel level, String message );

	public void logMessage( MessageLevel level, com.eviware.loadui.util.testevents.TestEventMessage message );
}
