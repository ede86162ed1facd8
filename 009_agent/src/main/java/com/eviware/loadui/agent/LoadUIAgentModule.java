package com.eviware.loadui.agent;

import com.eviware.loadui.LoadUIProAgentBaseModule;
import com.eviware.loadui.LoadUIReportingModule;
import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.api.addon.AddonRegistry;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.analytics.VirtualUserTracker;
import com.eviware.loadui.api.component.ComponentRegistry;
import com.eviware.loadui.api.dispatch.ExecutorManager;
import com.eviware.loadui.api.limitation.LimitatorProvider;
import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.api.property.PropertySynchronizer;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.statistics.StatisticsWriterFactory;
import com.eviware.loadui.api.testevents.TestEvent;
import com.eviware.loadui.api.testevents.TestEventRegistry;
import com.eviware.loadui.components.soapui.LoadUISoapUIRunnerModule;
import com.eviware.loadui.impl.LoadUIConversionService;
import com.eviware.loadui.impl.addon.AddonRegistryImpl;
import com.eviware.loadui.impl.addressable.AddressableRegistryImpl;
import com.eviware.loadui.impl.assertion.AssertionAddonImpl;
import com.eviware.loadui.impl.assertion.AssertionFailureEvent;
import com.eviware.loadui.impl.component.ComponentRegistryImpl;
import com.eviware.loadui.impl.component.LoadUIComponentsModule;
import com.eviware.loadui.impl.dispatch.ExecutorManagerImpl;
import com.eviware.loadui.impl.execution.VirtualUserTrackerImpl;
import com.eviware.loadui.impl.factory.AddonFactory;
import com.eviware.loadui.impl.factory.AddonFactoryImpl;
import com.eviware.loadui.impl.messaging.socket.LoadUIProSocketServerModule;
import com.eviware.loadui.impl.property.PropertySynchronizerImpl;
import com.eviware.loadui.impl.soapui.event.handler.EventHandlerLoadUISupport;
import com.eviware.loadui.impl.statistics.AvgStatisticsWriter;
import com.eviware.loadui.impl.statistics.CounterStatisticsWriter;
import com.eviware.loadui.impl.statistics.MaxStatisticsWriter;
import com.eviware.loadui.impl.statistics.MinStatisticsWriter;
import com.eviware.loadui.impl.statistics.SampleStatisticsWriter;
import com.eviware.loadui.impl.statistics.StatisticsManagerImpl;
import com.eviware.loadui.impl.statistics.ThroughputStatisticsWriter;
import com.eviware.loadui.impl.statistics.VariableStatisticsWriter;
import com.eviware.loadui.impl.testevents.TestEventRegistryImpl;
import com.eviware.loadui.pro.impl.limitation.LimitatorProviderImpl;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.LoadUIUtilsModule;
import com.eviware.loadui.util.ScheduledExecutor;
import com.eviware.loadui.util.messaging.BroadcastMessageEndpointImpl;
import com.eviware.soapui.DefaultSoapUICore;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;
import com.welvitro.analytics.api.ProductInfo;
import com.welvitro.analytics.impl.EmptyProductInfo;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.core.analytics.AnalyticsInitializer;
import com.welvitro.ready.db.DashboardDbModule;
import com.welvitro.ready.db.DbModule;
import com.welvitro.ready.util.FileRemover;
import com.welvitro.servicev.ServiceVCoreModule;
import com.welvitro.servicev.ServiceVModule;
import com.welvitro.servicev.core.license.VirtEngineLicense;
import com.welvitro.servicev.core.model.http.impl.DefaultHttpVirtEngineLicense;

import java.io.File;
import java.net.URL;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.cli.CommandLine;
import org.springframework.core.convert.ConversionService;

public class LoadUIAgentModule extends AbstractModule
{

   private CommandLine cmd;

   public LoadUIAgentModule(final CommandLine commandLine )
   {
      this.cmd = commandLine;
   }

   @Override
   protected void configure()
   {
      System.setProperty( "readyapi.dashboard.mode", "DISABLED" );
      System.setProperty( "test.history.disabled", Boolean.toString( true ) );
      System.setProperty( "loadui.mode", "agent" );
      System.setProperty( "readyapi.mode", DefaultSoapUICore.ReadyApiMode.LOADUI_AGENT.toString() );
      System.setProperty( "loadui.headless", "true" );

      URL resource = LoadUIAgentModule.class.getResource( "/log4j.xml" );

      if( new File( resource.getPath() ).exists() )
         System.setProperty( "soapui.log4j.config", resource.getPath() );

      bind( FileRemover.ShutdownHook.class ).asEagerSingleton();
      bind( CommandLine.class ).toInstance( cmd );

      bind( AnalyticsInitializer.class ).asEagerSingleton();

      install( new ReadyApiCoreModule() );
      install( new LoadUIAgentCoreModule());

      install( new ServiceVCoreModule() );
      install( new ServiceVModule() );
      install( new DbModule() );
      install( new DashboardDbModule() );

      install( new LoadUIUtilsModule() );

      install( new LoadUIReportingModule() );

      install( new LoadUISoapUIRunnerModule() );
      install( new LoadUIComponentsModule() );

      install( new LoadUIProSocketServerModule() );

      install( new LoadUIProAgentBaseModule() );

      bind( ConversionService.class ).to( LoadUIConversionService.class );

      bind( BroadcastMessageEndpoint.class ).to( BroadcastMessageEndpointImpl.class );
      bind( AddressableRegistry.class ).to( AddressableRegistryImpl.class );
      bind( ComponentRegistry.class ).to( ComponentRegistryImpl.class );
      bind( ExecutorManager.class ).to( ExecutorManagerImpl.class );
      bind( PropertySynchronizer.class ).to( PropertySynchronizerImpl.class );
      bind( TestEventRegistry.class ).to( TestEventRegistryImpl.class );
      bind( ScheduledExecutorService.class ).annotatedWith( Names.named( "loadui-scheduled-executor-service" ) ).toInstance(
            ScheduledExecutor.getInstance() );
      bind( Boolean.class ).annotatedWith( Names.named( "commandLine" )).toInstance( true );

      bind( AddonRegistry.class ).to( AddonRegistryImpl.class );
      bind( StatisticsManager.class ).to( StatisticsManagerImpl.class );

      bind( AddonFactory.class ).to( AddonFactoryImpl.class ).in( Scopes.SINGLETON );
      Multibinder<Addon.Factory> addonFactoryMultibinder = Multibinder.newSetBinder( binder(), Addon.Factory.class );
      addonFactoryMultibinder.addBinding().to( AssertionAddonImpl.Factory.class );

      Multibinder<StatisticsWriterFactory> statisticsWriterFactoryMultibinder =
            Multibinder.newSetBinder( binder(), StatisticsWriterFactory.class );
      statisticsWriterFactoryMultibinder.addBinding().to( SampleStatisticsWriter.Factory.class );
      statisticsWriterFactoryMultibinder.addBinding().to( ThroughputStatisticsWriter.Factory.class );
      statisticsWriterFactoryMultibinder.addBinding().to( AvgStatisticsWriter.Factory.class );
      statisticsWriterFactoryMultibinder.addBinding().to( MinStatisticsWriter.Factory.class );
      statisticsWriterFactoryMultibinder.addBinding().to( MaxStatisticsWriter.Factory.class );
      statisticsWriterFactoryMultibinder.addBinding().to( CounterStatisticsWriter.Factory.class );
      statisticsWriterFactoryMultibinder.addBinding().to( VariableStatisticsWriter.Factory.class );

      Multibinder<TestEvent.Factory> testEventFactoryMultibinder = Multibinder.newSetBinder( binder(),
            TestEvent.Factory.class );
      testEventFactoryMultibinder.addBinding().to( AssertionFailureEvent.Factory.class );

      bind( BeanInjector.class ).asEagerSingleton();
      bind( LimitatorProvider.class ).to( LimitatorProviderImpl.class );
      bind( VirtualUserTracker.class ).to( VirtualUserTrackerImpl.class );

      bind( EventHandlerLoadUISupport.class ).asEagerSingleton();
      bind( VirtEngineLicense.class ).to( DefaultHttpVirtEngineLicense.class ).asEagerSingleton();

      bind( Boolean.class ).annotatedWith( Names.named( "restrictOutsideTraffic" ) ).toInstance( false );
      bind( Boolean.class ).annotatedWith( Names.named( "commandLine" ) ).toInstance( true );
      bind( Boolean.class ).annotatedWith( Names.named( "isHarLogEnabled" )).toInstance( false );

   }




   public static class LoadUIAgentProductInfo extends EmptyProductInfo {

      private static ProductInfo instance = null;

      private LoadUIAgentProductInfo() {
      }

      public static ProductInfo getInstance() {
         if (instance == null) {
            instance = new LoadUIAgentProductInfo();
         }
         return instance;
      }

      @Override
      public String getName() {
         return "LoadUIAgent";
      }

      @Override
      public String getVersion() {
         return ReadyApiCoreModule.READY_API_VERSION;
      }
   }

}
