/*
 * Builds the dependency-injection module that assembles the LoadUI desktop controller: it
 * registers a few UI factories, installs the core, storage, SoapUI-runner, reporting, exporting,
 * socket-client and utility modules, and then exposes selected bindings to the rest of the
 * application. Configuration runs in one pass through configure(), which first sets up JIDE
 * licensing and process-wide system properties, then makes the bindings. Only bindings passed to
 * expose are made visible outside this module.
 */
package com.eviware.loadui.ui;

import com.eviware.loadui.LoadUIReportingModule;
import com.eviware.loadui.api.analytics.VirtualUserTracker;
import com.eviware.loadui.api.model.ProjectBuilder;
import com.eviware.loadui.api.statistics.ProjectExecutionManager;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.components.soapui.LoadUISoapUIRunnerModule;
import com.eviware.loadui.components.soapui.SoapUIComponentActivator;
import com.eviware.loadui.controller.LoadUIControllerBaseModule;
import com.eviware.loadui.impl.LoadUIBaseModule;
import com.eviware.loadui.impl.LoggingUncaughtExceptionHandler;
import com.eviware.loadui.impl.component.ComponentsActivator;
import com.eviware.loadui.impl.component.LoadUIComponentsModule;
import com.eviware.loadui.impl.messaging.socket.LoadUiSocketClientModule;
import com.eviware.loadui.impl.statistics.LoadUIStoreH2Module;
import com.eviware.loadui.impl.statistics.db.migration.LoadUIMigrationRollbackHandler;
import com.eviware.loadui.pro.LoadUIExportingModule;
import com.eviware.loadui.pro.LoadUIProBaseModule;
import com.eviware.loadui.ui.testevents.UITestEventObserver;
import com.eviware.loadui.ui.utils.LoadUIActionFactory;
import com.eviware.loadui.ui.utils.LoadUIActionFactoryImpl;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.utils.LoadUIViewFactoryImpl;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.LoadUIUtilsModule;
import com.eviware.soapui.ready.ClassicGuiReadyApiModule;
import com.eviware.soapui.ready.license.JideLicenseUtil;
import com.google.inject.Scopes;
import com.google.inject.name.Names;
import com.welvitro.load.converter.LoadTestConverter;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.profile.LoadProfileViewFactory;
import com.welvitro.loadui.view.profile.LoadProfileViewFactoryImpl;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.util.PluginCallAspect;

import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUIUIModule extends ClassicGuiReadyApiModule {

    public static final Logger log = LoggerFactory.getLogger(LoadUIUIModule.class);
    /**
     * The ID, label and description below all come from this one module type, so changing it
     * changes all three values passed to the super constructor.
     */
    public static final ModuleType MODULE_TYPE = ModuleType.LOADUI_NG;
    public static final String ID = MODULE_TYPE.getId();
    public static final String MODULE_LABEL = MODULE_TYPE.toString();
    public static final String MODULE_DESCRIPTION = MODULE_TYPE.getDescription();

    public LoadUIUIModule() {
        super(ID, MODULE_LABEL, MODULE_DESCRIPTION, 3, null);
    }

    @Override
    protected void configure() {
        // The parent configuration runs first, so everything after it adds to the bindings the
        // parent has already made.
        super.configure();
        startJideLicense();
        // Both properties are set for the whole JVM before the install calls below, so any code
        // that reads them while those modules configure sees controller mode with headless off.
        System.setProperty("loadui.mode", "controller");
        System.setProperty("loadui.headless", "false");

        // An eager singleton is created as soon as the injector is built, not on first injection,
        // so it is ready before any other object asks for it.
        bind(BeanInjector.class).asEagerSingleton();
        expose(BeanInjector.class);
        // These factories are singletons, so every injection point shares one instance; only the
        // view factory is exposed, and the other two remain usable only inside this module.
        bind(LoadUIViewFactory.class).to(LoadUIViewFactoryImpl.class).in(Scopes.SINGLETON);
        expose(LoadUIViewFactory.class);
        bind(LoadProfileViewFactory.class).to(LoadProfileViewFactoryImpl.class).in(Scopes.SINGLETON);
        bind(LoadUIActionFactory.class).to(LoadUIActionFactoryImpl.class).in(Scopes.SINGLETON);

        //Core
        install(new LoadUIBaseModule());
        install(new LoadUIProBaseModule());
        install(new LoadUIStoreH2Module());

        //SOAPUI
        install(new LoadUISoapUIRunnerModule());

        //LoadUI
        install(new LoadUIComponentsModule());
        install(new LoadUIControllerBaseModule());
        install(new LoadUIReportingModule());
        install(new LoadUIExportingModule());
        install(new LoadUiSocketClientModule());

        install(new LoadUIUtilsModule());

        expose(ProjectBuilder.class);
        // The exposed key carries this exact name, so it must match the name used where an
        // installed module binds the executor.
        expose(ScheduledExecutorService.class).annotatedWith(Names.named("loadui-scheduled-executor-service"));
        expose(LoadUITestUtils.class);
        expose(ProjectExecutionManager.class);
        expose(LoadTestConverter.class);
        expose(LoggingUncaughtExceptionHandler.class);
        expose(ComponentsActivator.class);
        expose(VirtualUserTracker.class);
        expose(SoapUIComponentActivator.class);
        expose(LoadUIMigrationRollbackHandler.class);

        // This binding is not exposed, so the content provider can only be injected inside this
        // module.
        bind(LoadUIContentProvider.class);
        // Because the observer is an eager singleton, it is created when the injector starts and
        // does not wait for something to inject it.
        bind(UITestEventObserver.class).asEagerSingleton();
        expose(UITestEventObserver.class);
        expose(TestEventManager.class);
    }

    // Activates the JIDE license, deactivating it while plugin code runs and reactivating it afterwards.
    private void startJideLicense() {
        // Activating here first keeps the license on from configuration time; the two hooks below
        // then switch it off for each plugin call and back on after it.
        JideLicenseUtil.activateLicense();
        PluginCallAspect.runBeforePluginCall(new Runnable() {
            @Override
            public void run() {
                JideLicenseUtil.deactivateLicense();
            }
        });
        PluginCallAspect.runAfterPluginCall(new Runnable() {
            @Override
            public void run() {
                JideLicenseUtil.activateLicense();
            }
        });

    }
}
