/*
 * Declares one factory method that builds a MessageEndpoint from a local id and a remote id.
 */
package com.eviware.loadui.api.messaging;

public interface MessageEndpointProvider
{
	MessageEndpoint createEndpoint( String localId, String remoteId );
}
