/*
 * Guice module that configures the agent. configure first sets JVM system properties for agent,
 * headless mode with dashboard and test history turned off, and copies an ignore-migration value
 * from the -D properties. It then installs the core, database, ServiceV and LoadUI modules and
 * binds LoadUI interfaces to their implementations. The CommandLine passed in by LoadUIAgent is
 * kept and also bound as an instance, so injected classes such as LoadUIAgentProCore can read it.
 * Multibinders gather the addon, statistics writer and test event factories into sets.
 */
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
import com.eviware.soapui.util.CommandLineLogInitializer;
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
import com.welvitro.ready.db.h2.migration.MigrationProperties;
import com.welvitro.ready.util.FileRemover;
import com.welvitro.servicev.ServiceVCoreModule;
import com.welvitro.servicev.ServiceVModule;
import com.welvitro.servicev.core.license.VirtEngineLicense;
import com.welvitro.servicev.core.model.http.impl.DefaultHttpVirtEngineLicense;

import java.io.File;
import java.net.URL;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.cli.CommandLine;
import org.springframework.core.convert.ConversionService;

public class LoadUIAgentModule extends AbstractModule {
    /**
     * Set by the constructor and read only in configure, which calls hasOption on it without a
     * null check, so it must not be null.
     */
    private CommandLine cmd;

    public LoadUIAgentModule(CommandLine cmd) {
        this.cmd = cmd;
    }

    /**
     * Product info reporting the name LoadUIAgent and the shared core version. It is created
     * lazily on the first getInstance call and reused afterwards.
     */
    public static class LoadUIAgentProductInfo extends EmptyProductInfo {
        private static ProductInfo instance = null;

        /**
         * Private, so instances come only from getInstance.
         */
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

        public String getVersion() {
            return ReadyApiCoreModule.READY_API_VERSION;
        }
    }

    @Override
    protected void configure() {
        // Set at the start of configure, before any module is installed, so these values are
        // already present when the modules below are configured and their objects are created.
        System.setProperty("readyapi.dashboard.mode", "DISABLED");
        System.setProperty("test.history.disabled", Boolean.toString(true));
        System.setProperty("loadui.mode", "agent");
        System.setProperty("readyapi.mode",
                DefaultSoapUICore.ReadyApiMode.LOADUI_AGENT.toString());
        System.setProperty("loadui.headless", "true");


        // Only the ignore-migration entry of the -D properties is copied to the system properties;
        // other -D values are parsed but not applied here. Example: -Dname=true for that property
        // name leaves the system property set to "true".
        if (cmd.hasOption("D")) {
            Properties cmdProperties = cmd.getOptionProperties("D");
            String ignoreMigrationProperty =
                    cmdProperties.getProperty(MigrationProperties.IGNORE_MIGRATION.getPropertyName());
            if (ignoreMigrationProperty != null) {
                System.setProperty(MigrationProperties.IGNORE_MIGRATION.getPropertyName(), ignoreMigrationProperty);
            }
        }

        // If the classpath resource resolves to a real file, such as one in an unpacked resource
        // folder, its path becomes soapui.log4j.config. A resource inside a jar has a path that is
        // not a file, so the property stays unset.
        URL url = LoadUIAgentModule.class.getResource("/log4j.xml");
        if (new File(url.getPath()).exists()) {
            System.setProperty("soapui.log4j.config", url.getPath());
        }

        // Eager singletons are built while the injector is created, and LoadUIAgent's later
        // getInstance for the shutdown hook returns this same object.
        bind(FileRemover.ShutdownHook.class).asEagerSingleton();
        // Bound as an instance, so every CommandLine injection point receives the options
        // LoadUIAgent parsed.
        bind(CommandLine.class).toInstance(cmd);
        bind(AnalyticsInitializer.class).asEagerSingleton();
        bind(CommandLineLogInitializer.class).toInstance(new CommandLineLogInitializer());

        // The installed modules add their bindings to the same injector. A key bound in two places
        // with different targets makes injector creation fail, so new bindings here must not clash
        // with theirs.
        install(new LoadUIAgentMigrationModule());
        install(new ReadyApiCoreModule());
        install(new LoadUIAgentCoreModule());
        install(new ServiceVCoreModule());
        install(new ServiceVModule());
        install(new DbModule());
        install(new DashboardDbModule());
        install(new LoadUIUtilsModule());

        install(new LoadUIReportingModule());
        install(new LoadUISoapUIRunnerModule());
        install(new LoadUIComponentsModule());
        install(new LoadUIProSocketServerModule());
        install(new LoadUIProAgentBaseModule());

        // Bindings without a scope give a new implementation object per injection unless the
        // implementation class declares its own scope.
        bind(ConversionService.class).to(LoadUIConversionService.class);
        bind(BroadcastMessageEndpoint.class).to(BroadcastMessageEndpointImpl.class);
        bind(AddressableRegistry.class).to(AddressableRegistryImpl.class);

        bind(ComponentRegistry.class).to(ComponentRegistryImpl.class);

        bind(ExecutorManager.class).to(ExecutorManagerImpl.class);
        bind(PropertySynchronizer.class).to(PropertySynchronizerImpl.class);

        bind(TestEventRegistry.class).to(TestEventRegistryImpl.class);
        // The object that ScheduledExecutor.getInstance() returns while configure runs is bound as
        // an instance, so every injection of this name gets that one executor.
        bind(ScheduledExecutorService.class).annotatedWith(Names.named("loadui-scheduled-executor-service"))
                .toInstance(ScheduledExecutor.getInstance());

        // Read through @Named("commandLine"), for example by LoadUIAgentProCore's constructor.
        bind(Boolean.class).annotatedWith(Names.named("commandLine")).toInstance(true);

        bind(AddonRegistry.class).to(AddonRegistryImpl.class);
        bind(StatisticsManager.class).to(StatisticsManagerImpl.class);
        // Singleton scope, so every consumer shares one AddonFactory.
        bind(AddonFactory.class).to(AddonFactoryImpl.class).in(Scopes.SINGLETON);

        // Injecting Set<Addon.Factory> yields every binding added to this set, here the assertion
        // addon factory.
        final Multibinder<Addon.Factory> addonFactories = Multibinder.newSetBinder(binder(), Addon.Factory.class);
        addonFactories.addBinding().to(AssertionAddonImpl.Factory.class);


        // Seven writer factories are collected into the Set<StatisticsWriterFactory> seen by
        // consumers; a new writer type is added with another addBinding call here.
        final Multibinder<StatisticsWriterFactory> statisticsWriterFactories =
                Multibinder.newSetBinder(binder(), StatisticsWriterFactory.class);
        statisticsWriterFactories.addBinding().to(SampleStatisticsWriter.Factory.class);
        statisticsWriterFactories.addBinding().to(ThroughputStatisticsWriter.Factory.class);
        statisticsWriterFactories.addBinding().to(AvgStatisticsWriter.Factory.class);
        statisticsWriterFactories.addBinding().to(MinStatisticsWriter.Factory.class);
        statisticsWriterFactories.addBinding().to(MaxStatisticsWriter.Factory.class);
        statisticsWriterFactories.addBinding().to(CounterStatisticsWriter.Factory.class);
        statisticsWriterFactories.addBinding().to(VariableStatisticsWriter.Factory.class);

        // Collects test event factories into Set<TestEvent.Factory>; only the assertion failure
        // event factory is added here.
        final Multibinder<TestEvent.Factory> testEventFactories = Multibinder.newSetBinder(binder(),
                TestEvent.Factory.class);
        testEventFactories.addBinding().to(AssertionFailureEvent.Factory.class);

        // Eager singletons: created during injector creation even when nothing requests them.
        bind(BeanInjector.class).asEagerSingleton();

        bind(LimitatorProvider.class).to(LimitatorProviderImpl.class);

        bind(VirtualUserTracker.class).to(VirtualUserTrackerImpl.class);

        bind(EventHandlerLoadUISupport.class).asEagerSingleton();

        bind(VirtEngineLicense.class).to(DefaultHttpVirtEngineLicense.class).asEagerSingleton();
        // Fixed values for these named flags: outside traffic is not restricted and HAR logging is
        // off.
        bind(Boolean.class).annotatedWith(Names.named("restrictOutsideTraffic")).toInstance(false);
        bind(Boolean.class).annotatedWith(Names.named("commandLine")).toInstance(true);
        bind(Boolean.class).annotatedWith(Names.named("isHarLogEnabled")).toInstance(false);
    }

}
