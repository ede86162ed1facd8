package com.eviware.loadui.api.testevents;

/**
 * How a logged message is shown: NOTIFICATION and WARNING in the event log, ERROR as an error,
 * MODAL as a dialog the user must close.
 */
public enum MessageLevel
{
	/**
	 * MODAL needs the user to close a dialog; the other levels do not.
	 */
	NOTIFICATION, WARNING, ERROR, MODAL
}
