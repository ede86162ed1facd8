package com.eviware.loadui.api.testevents;

/**
 * Holds the TestEvent.Factory of every known TestEvent type.
 */
public interface TestEventRegistry
{
}
