package com.eviware.loadui.api.messaging;

/**
 * A message endpoint that sends to every connected endpoint and receives from all of them.
 */
public interface BroadcastMessageEndpoint extends MessageEndpoint
{
}
