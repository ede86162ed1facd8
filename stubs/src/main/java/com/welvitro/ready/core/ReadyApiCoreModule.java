// Stand-in for the host application's core module: binds the shared event bus and registers on it every
// object the injector makes whose class is marked @ReadyApiEventHandler. The version is read from the
// system property "ready.version" (default "1.0"), the build number from "ready.buildNumber".
package com.welvitro.ready.core;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.google.inject.matcher.Matchers;
import com.google.inject.spi.TypeEncounter;
import com.google.inject.spi.TypeListener;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

public class ReadyApiCoreModule extends AbstractModule
{
	public static final String READY_API_VERSION = System.getProperty( "ready.version", "1.0" );
	public static final String READY_API_BUILD_NUMBER = System.getProperty( "ready.buildNumber", "0" );

	@Override
	protected void configure()
	{
		bind( ReadyApiEventBus.class ).toInstance( EventBus.getEventBus() );
		bindListener( Matchers.any(), new TypeListener()
		{
			@Override
			public <I> void hear( TypeLiteral<I> type, TypeEncounter<I> encounter )
			{
				if( type.getRawType().isAnnotationPresent( ReadyApiEventHandler.class ) )
					encounter.register( ( com.google.inject.spi.InjectionListener<I> )injectee -> EventBus.getEventBus().register(
							injectee ) );
			}
		} );
	}
}
