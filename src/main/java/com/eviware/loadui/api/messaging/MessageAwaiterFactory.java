package com.eviware.loadui.api.messaging;

/**
 * Creates waiters for an expected message from an endpoint.
 */
public interface MessageAwaiterFactory
{
}
