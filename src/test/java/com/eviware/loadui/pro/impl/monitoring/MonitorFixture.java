package com.eviware.loadui.pro.impl.monitoring;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.support.DefaultConversionService;

import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.config.AddonHolderItemConfig;
import com.eviware.loadui.pro.LoadUIProMonitoringModule;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptorRegistry;
import com.eviware.loadui.util.BeanInjector;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.welvitro.load.facade.MonitorType;

/**
 * Monitors on a server of a fresh server addon, with the monitoring module and, for the services
 * a monitor uses around it (statistics manager, execution manager, test runner, test events),
 * stand-ins that only note the calls made on them; entries the monitors write are kept.
 */
class MonitorFixture
{
	/**
	 * These are copy-on-write lists, so the backward scans in lastValue and argument can read
	 * while monitor threads append.
	 */
	final List<Entry> entries = new CopyOnWriteArrayList<Entry>();
	final List<Object[]> calls = new CopyOnWriteArrayList<Object[]>();

	MonitorFixture()
	{
		// Every fixture replaces the global injector. A fixture must therefore exist before any
		// BeanInjector.getBean call, and a later fixture wins.
		BeanInjector.setInjector( Guice.createInjector( new LoadUIProMonitoringModule(), new AbstractModule()
		{
			@Override
			protected void configure()
			{
				bind( ConversionService.class ).toInstance( new DefaultConversionService() );
				bind( StatisticsManager.class ).toInstance( nothing( StatisticsManager.class ) );
				bind( ExecutionManager.class ).toInstance( nothing( ExecutionManager.class ) );
				bind( TestRunner.class ).toInstance( nothing( TestRunner.class ) );
				bind( TestEventManager.class ).toInstance( nothing( TestEventManager.class ) );
				// Only the entry is kept; trackId and source are dropped.
				bind( StatisticsAggregator.class ).toInstance( ( trackId, entry, source ) -> entries.add( entry ) );
			}
		} ) );
	}

	<T> T nothing( Class<T> type )
	{
		// Every call is recorded as {method name, args}, where args is null for methods without
		// parameters. Booleans answer false and everything else null. A method with another
		// primitive return type fails on these proxies, because a proxy returning null for a
		// primitive throws NullPointerException.
		return type.cast( Proxy.newProxyInstance( type.getClassLoader(), new Class<?>[] { type }, ( proxy, method,
				args ) -> {
			calls.add( new Object[] { method.getName(), args } );
			return method.getReturnType() == boolean.class ? false : null;
		} ) );
	}

	boolean called( String method )
	{
		for( Object[] call : calls )
			if( call[0].equals( method ) )
				return true;
		return false;
	}

	/**
	 * The argument of the given type of the last call of the method on a stand-in, or null.
	 */
	<T> T argument( String method, Class<T> type )
	{
		// This scans from the newest call. The null check skips calls without arguments.
		for( int i = calls.size() - 1; i >= 0; i-- )
			if( calls.get( i )[0].equals( method ) && calls.get( i )[1] != null )
				for( Object arg : ( Object[] )calls.get( i )[1] )
					if( type.isInstance( arg ) )
						return type.cast( arg );
		return null;
	}

	Monitor createMonitor( MonitorType type, String host )
	{
		// A fresh addon over a fresh configuration means monitors from separate calls share no
		// server or configuration.
		ServerAddonImpl addon = new ServerAddonImpl( null, AddonHolderItemConfig.Factory.newInstance() );
		return addon.createServer( host, "server" ).createMonitor(
				BeanInjector.getBean( MonitorDescriptorRegistry.class ).getDescriptor( type ), true );
	}

	/**
	 * The last value written for the statistic, or null.
	 */
	Number lastValue( String statisticName )
	{
		// This scans from the newest entry. An entry holds several named values, so if the name is
		// missing from the newest, older entries are still searched.
		for( int i = entries.size() - 1; i >= 0; i-- )
			if( entries.get( i ).getNames().contains( statisticName ) )
				return entries.get( i ).getValue( statisticName );
		return null;
	}
}
