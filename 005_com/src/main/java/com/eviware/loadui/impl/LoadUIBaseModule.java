/*
 * Configures the Guice bindings for the base services: it maps each service interface to its
 * implementation and binds a named scheduled executor to a fixed instance. It also fills four
 * injectable sets through Multibinder, one each for statistics writer factories, load profile
 * types, addon factories and test event factories. Two classes are marked as eager singletons.
 * Bindings with no scope follow Guice's default of a new instance per injection, unless the
 * implementation class declares its own scope. LoadUIConversionService does this with @Singleton.
 */
package com.eviware.loadui.impl;

import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.api.addon.AddonRegistry;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.component.ComponentRegistry;
import com.eviware.loadui.api.counter.CounterSynchronizer;
import com.eviware.loadui.api.dispatch.ExecutorManager;
import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.api.model.ProjectBuilder;
import com.eviware.loadui.api.property.PropertySynchronizer;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.statistics.StatisticsWriterFactory;
import com.eviware.loadui.api.statistics.model.chart.ChartViewProviderFactory;
import com.eviware.loadui.api.testevents.TestEvent;
import com.eviware.loadui.api.testevents.TestEventRegistry;
import com.eviware.loadui.api.ui.LatestDirectoryService;
import com.eviware.loadui.impl.addon.AddonRegistryImpl;
import com.eviware.loadui.impl.addressable.AddressableRegistryImpl;
import com.eviware.loadui.impl.assertion.AssertionAddonImpl;
import com.eviware.loadui.impl.assertion.AssertionFailureEvent;
import com.eviware.loadui.impl.component.ComponentRegistryImpl;
import com.eviware.loadui.impl.conversion.SoapUILoadTestToLoadUINGTestConverterImpl;
import com.eviware.loadui.impl.counter.CounterSynchronizerImpl;
import com.eviware.loadui.impl.dispatch.ExecutorManagerImpl;
import com.eviware.loadui.impl.factory.AddonFactory;
import com.eviware.loadui.impl.factory.AddonFactoryImpl;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactoryImpl;
import com.eviware.loadui.impl.projects.ProjectBuilderImpl;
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
import com.eviware.loadui.impl.statistics.model.ChartViewProviderFactoryImpl;
import com.eviware.loadui.impl.testevents.TestEventRegistryImpl;
import com.eviware.loadui.util.ScheduledExecutor;
import com.eviware.loadui.util.messaging.BroadcastMessageEndpointImpl;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;
import com.welvitro.load.converter.LoadTestConverter;
import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.impl.profiles.BurstRateProfileType;
import com.welvitro.load.facade.impl.profiles.BurstVUProfileType;
import com.welvitro.load.facade.impl.profiles.CustomRateProfileType;
import com.welvitro.load.facade.impl.profiles.CustomVUProfileType;
import com.welvitro.load.facade.impl.profiles.FixedRateProfileType;
import com.welvitro.load.facade.impl.profiles.FixedVUProfileType;
import com.welvitro.load.facade.impl.profiles.RampSequenceRateProfileType;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfileType;
import com.welvitro.load.facade.impl.profiles.RampUpRateProfileType;
import com.welvitro.load.facade.impl.profiles.RampUpVUProfileType;
import com.welvitro.load.facade.impl.profiles.RandomRateProfileType;
import com.welvitro.load.facade.impl.profiles.RandomVUProfileType;
import com.welvitro.load.facade.impl.profiles.VarianceRateProfileType;
import com.welvitro.load.facade.impl.profiles.VarianceVUProfileType;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.load.impl.conversion.LoadUISceneExporter;

import java.util.concurrent.ScheduledExecutorService;

import org.springframework.core.convert.ConversionService;

public class LoadUIBaseModule extends AbstractModule {
    /**
     * Guice calls this once, while the injector is being created. Any conflicting or duplicate
     * binding made here fails injector creation rather than failing later at use.
     */
    @Override
    protected void configure() {
        // SINGLETON scope gives every injection point in this injector the same factory instance,
        // so state held by the factory is shared.
        bind(AddonFactory.class).to(AddonFactoryImpl.class).in(Scopes.SINGLETON);
        bind(LoadUIModelItemFactory.class).to(LoadUIModelItemFactoryImpl.class).in(Scopes.SINGLETON);
        // Unscoped, so each injection gets its own registry instance unless
        // AddressableRegistryImpl declares a scope itself.
        bind(AddressableRegistry.class).to(AddressableRegistryImpl.class);
        bind(TestEventRegistry.class).to(TestEventRegistryImpl.class);
        bind(ExecutorManager.class).to(ExecutorManagerImpl.class);
        // The executor is fetched once, at configuration time, and bound as a fixed instance. An
        // injection point must use exactly this @Named string, as the LoadUIConversionService
        // constructor does, or Guice reports a missing binding.
        bind(ScheduledExecutorService.class).annotatedWith(Names.named( "loadui-scheduled-executor-service" ) ).toInstance( ScheduledExecutor.getInstance() );
        bind(PropertySynchronizer.class).to(PropertySynchronizerImpl.class);
        // An untargeted binding registers the concrete class itself, so Guice checks and builds it
        // as declared here instead of relying on just-in-time resolution.
        bind(LoadUITestUtils.class);
        bind( CounterSynchronizer.class ).to( CounterSynchronizerImpl.class );
        // asEagerSingleton builds the converter when the injector is created, not on first use.
        // Any failure in its constructor therefore shows up at startup.
        bind(LoadTestConverter.class).to(SoapUILoadTestToLoadUINGTestConverterImpl.class).asEagerSingleton();
        bind(ProjectBuilder.class).to(ProjectBuilderImpl.class);
        bind(LoadUISceneExporter.class);
        // This binding has no scope, but LoadUIConversionService is annotated @Singleton, so a
        // single instance is shared. Its construction starts the background building of
        // converters.
        bind(ConversionService.class).to(LoadUIConversionService.class);
        bind(AddonRegistry.class).to(AddonRegistryImpl.class);

        bind(BroadcastMessageEndpoint.class).to(BroadcastMessageEndpointImpl.class);
        bind(LatestDirectoryService.class).to(LatestDirectoryServiceImpl.class);
        bind(ComponentRegistry.class).to(ComponentRegistryImpl.class);

        bind(ChartViewProviderFactory.class).to(ChartViewProviderFactoryImpl.class);

        bind(StatisticsManager.class).to(StatisticsManagerImpl.class);
        // Multibinder exposes an injectable Set<StatisticsWriterFactory>, and other modules can
        // add elements to the same set. Iteration follows binding order. Binding the same element
        // twice is an error when the set is resolved.
        Multibinder<StatisticsWriterFactory> statisticsWriterFactoryMultibinder = Multibinder.newSetBinder(binder(),
                StatisticsWriterFactory.class);
        // There are seven writer factories in all: sample, throughput, average, minimum, maximum,
        // counter and variable.
        statisticsWriterFactoryMultibinder.addBinding().to(SampleStatisticsWriter.Factory.class);
        statisticsWriterFactoryMultibinder.addBinding().to(ThroughputStatisticsWriter.Factory.class);
        statisticsWriterFactoryMultibinder.addBinding().to(AvgStatisticsWriter.Factory.class);
        statisticsWriterFactoryMultibinder.addBinding().to(MinStatisticsWriter.Factory.class);
        statisticsWriterFactoryMultibinder.addBinding().to(MaxStatisticsWriter.Factory.class);
        statisticsWriterFactoryMultibinder.addBinding().to(CounterStatisticsWriter.Factory.class);
        statisticsWriterFactoryMultibinder.addBinding().to(VariableStatisticsWriter.Factory.class);

        // There are fourteen load profile types, seven rate-based and seven VU-based, with the
        // same seven shapes in each group: fixed, burst, ramp-up, ramp sequence, random, variance
        // and custom.
        Multibinder<LoadProfileType> loadProfileMultibinder = Multibinder.newSetBinder(binder(), LoadProfileType.class);
        loadProfileMultibinder.addBinding().to(FixedRateProfileType.class);
        loadProfileMultibinder.addBinding().to(BurstRateProfileType.class);
        loadProfileMultibinder.addBinding().to(RampUpRateProfileType.class);
        loadProfileMultibinder.addBinding().to(RampSequenceRateProfileType.class);
        loadProfileMultibinder.addBinding().to(RandomRateProfileType.class);
        loadProfileMultibinder.addBinding().to(VarianceRateProfileType.class);
        loadProfileMultibinder.addBinding().to(CustomRateProfileType.class);
        loadProfileMultibinder.addBinding().to(FixedVUProfileType.class);
        loadProfileMultibinder.addBinding().to(BurstVUProfileType.class);
        loadProfileMultibinder.addBinding().to(RampUpVUProfileType.class);
        loadProfileMultibinder.addBinding().to(RampSequenceVUProfileType.class);
        loadProfileMultibinder.addBinding().to(RandomVUProfileType.class);
        loadProfileMultibinder.addBinding().to(VarianceVUProfileType.class);
        loadProfileMultibinder.addBinding().to(CustomVUProfileType.class);

        // This set holds only one addon factory here. Other addon types must be added to the same
        // Multibinder key to become visible to consumers of Set<Addon.Factory>.
        Multibinder<Addon.Factory> addonFactoryMultibinder = Multibinder
                .newSetBinder(binder(), Addon.Factory.class);
        addonFactoryMultibinder.addBinding().to(AssertionAddonImpl.Factory.class);

        // The assertion failure event factory is the only TestEvent factory contributed by this
        // module.
        Multibinder<TestEvent.Factory> testEventFactoryMultibinder = Multibinder.newSetBinder(binder(),
                TestEvent.Factory.class );
        testEventFactoryMultibinder.addBinding().to( AssertionFailureEvent.Factory.class );

        // Both classes are built when the injector is created, even if nothing injects them, so
        // any side effects in their constructors happen at startup.
        bind( LoggingUncaughtExceptionHandler.class ).asEagerSingleton();
        bind( EventHandlerLoadUISupport.class ).asEagerSingleton();
    }
}
