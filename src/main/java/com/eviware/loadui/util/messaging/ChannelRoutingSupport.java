package com.eviware.loadui.util.messaging;

import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands each message to the listeners of its channel. A listener may remove itself (or add others)
 * while a message is delivered; the change applies from the next message on.
 */
public class ChannelRoutingSupport {
	private static final Logger log = LoggerFactory.getLogger( ChannelRoutingSupport.class );

	private final Map<String, Set<MessageListener>> listeners = new ConcurrentHashMap<>();

	public void addMessageListener( String channel, MessageListener listener ) {
		// computeIfAbsent makes a channel's set at most once, even when threads add at the same
		// time; a listener added twice is held once.
		listeners.computeIfAbsent( channel, c -> new CopyOnWriteArraySet<>() ).add( listener );
	}

	/**
	 * Removes the listener from every channel it listens on.
	 */
	public void removeMessageListener( MessageListener listener ) {
		for( Set<MessageListener> channelListeners : listeners.values() ) {
			// Emptied sets stay in the map; getChannels leaves them out.
			channelListeners.remove( listener );
		}
	}

	/**
	 * The channels that have at least one listener.
	 */
	public Set<String> getChannels() {
		// A new set on each call, so the caller may change it without touching the listeners.
		Set<String> channels = new CopyOnWriteArraySet<>();
		for( Map.Entry<String, Set<MessageListener>> entry : listeners.entrySet() ) {
			if( !entry.getValue().isEmpty() ) {
				channels.add( entry.getKey() );
			}
		}
		return channels;
	}

	/**
	 * Delivers the message to the listeners of the channel. A listener that throws is logged and the
	 * others still get the message.
	 */
	public void fireMessage( String channel, MessageEndpoint endpoint, Object data ) {
		Set<MessageListener> channelListeners = listeners.get( channel );
		// A channel that never had a listener is ignored.
		if( channelListeners == null ) {
			return;
		}
		// The copy-on-write set is iterated as it was when delivery began, so changes made by a
		// listener apply from the next message.
		for( MessageListener listener : channelListeners ) {
			try {
				listener.handleMessage( channel, endpoint, data );
			} catch( RuntimeException e ) {
				log.error( "A listener on channel " + channel + " failed", e );
			}
		}
	}
}
