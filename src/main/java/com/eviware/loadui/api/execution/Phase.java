package com.eviware.loadui.api.execution;

/**
 * The phases a test execution goes through, in order; tasks can be registered for each.
 */
public enum Phase
{
	/**
	 * Declaration order is run order; ordinal() and compareTo follow it.
	 */
	PRE_START, START, POST_START, PRE_STOP, STOP, POST_STOP
}
