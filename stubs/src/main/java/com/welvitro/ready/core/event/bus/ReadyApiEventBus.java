// Stand-in for the host application's event bus: dispatches posted events to the @Handler methods
// (net.engio.mbassy.listener.Handler) of the registered listeners through mbassador. The injector hands
// out the one shared bus (EventBus.getEventBus()).
package com.welvitro.ready.core.event.bus;

import net.engio.mbassy.bus.MBassador;
import net.engio.mbassy.bus.config.BusConfiguration;
import net.engio.mbassy.bus.config.Feature;
import net.engio.mbassy.bus.config.IBusConfiguration;
import net.engio.mbassy.bus.error.IPublicationErrorHandler;

import com.google.inject.ProvidedBy;
import com.google.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ProvidedBy( ReadyApiEventBus.SharedBus.class )
public class ReadyApiEventBus
{
	/** Gives the injector the shared bus. */
	public static class SharedBus implements Provider<ReadyApiEventBus>
	{
		@Override
		public ReadyApiEventBus get()
		{
			return com.welvitro.ready.core.EventBus.getEventBus();
		}
	}

	private static final Logger log = LoggerFactory.getLogger( ReadyApiEventBus.class );

	private final MBassador<Object> bus;
	/** mbassador keeps listeners weakly; registered listeners stay alive here until unregistered. */
	private final java.util.Set<Object> listeners = java.util.Collections
			.newSetFromMap( new java.util.concurrent.ConcurrentHashMap<Object, Boolean>() );

	public ReadyApiEventBus()
	{
		IBusConfiguration config = new BusConfiguration().addFeature( Feature.SyncPubSub.Default() )
				.addFeature( Feature.AsynchronousHandlerInvocation.Default() )
				.addFeature( Feature.AsynchronousMessageDispatch.Default() );
		config.addPublicationErrorHandler( new IPublicationErrorHandler()
		{
			@Override
			public void handleError( net.engio.mbassy.bus.error.PublicationError error )
			{
				log.error( "Event handler failed: " + error.getMessage(), error.getCause() );
			}
		} );
		bus = new MBassador<Object>( config );
	}

	public void register( Object listener )
	{
		listeners.add( listener );
		bus.subscribe( listener );
	}

	public void unregister( Object listener )
	{
		bus.unsubscribe( listener );
		listeners.remove( listener );
	}

	/** Delivers the event to every matching handler before returning. */
	public void post( Object event )
	{
		bus.publish( event );
	}

	/** Delivers the event on the bus's own dispatch thread. */
	public void postAsync( Object event )
	{
		bus.publishAsync( event );
	}
}
