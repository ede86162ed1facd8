package com.eviware.loadui.pro.impl.monitoring.common;

import javax.management.ObjectName;

/**
 * Decides whether an object found by a counter group's query is monitored.
 */
public interface IncludeObjectCondition
{
	/**
	 * Returning false leaves the object out of the group's counters.
	 */
	boolean includeObject( ObjectName objectName );
}
