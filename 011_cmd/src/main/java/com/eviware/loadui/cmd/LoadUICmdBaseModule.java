/*
 * Builds the Guice private module for the command-line runtime by installing the loadUI modules,
 * routing file-picker requests to a command-line implementation, and eagerly creating the bean
 * injector and test runner. Only the five exposed types reach the enclosing injector.
 */
package com.eviware.loadui.cmd;

import com.eviware.loadui.LoadUIReportingModule;
import com.eviware.loadui.api.analytics.VirtualUserTracker;
import com.eviware.loadui.api.statistics.ProjectExecutionManager;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.api.ui.dialog.FilePickerDialogFactory;
import com.eviware.loadui.cmd.interaction.CmdFilePickerDialogFactory;
import com.eviware.loadui.components.soapui.LoadUISoapUIRunnerModule;
import com.eviware.loadui.components.soapui.SoapUIComponentActivator;
import com.eviware.loadui.controller.LoadUIControllerBaseModule;
import com.eviware.loadui.impl.LoadUIBaseModule;
import com.eviware.loadui.impl.component.ComponentsActivator;
import com.eviware.loadui.impl.component.LoadUIComponentsModule;
import com.eviware.loadui.impl.messaging.socket.LoadUiSocketClientModule;
import com.eviware.loadui.impl.statistics.LoadUIStoreH2Module;
import com.eviware.loadui.pro.LoadUIExportingModule;
import com.eviware.loadui.pro.LoadUIProBaseModule;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.LoadUIUtilsModule;
import com.google.inject.PrivateModule;

public class LoadUICmdBaseModule extends PrivateModule
{
	@Override
	protected void configure()
	{
		install( new LoadUIUtilsModule() );
		install( new LoadUIBaseModule() );
		install( new LoadUIStoreH2Module() );
		install( new LoadUIControllerBaseModule() );
		install( new LoadUIReportingModule() );
		install( new LoadUIExportingModule() );
		install( new LoadUISoapUIRunnerModule() );
		install( new LoadUIComponentsModule() );
		install( new LoadUiSocketClientModule() );
		install( new LoadUIProBaseModule() );

		// Code inside this module that asks for a FilePickerDialogFactory gets the command-line
		// implementation.
		bind( FilePickerDialogFactory.class ).to( CmdFilePickerDialogFactory.class );

		// Eager singletons are built as soon as the injector is created, even if nothing requests
		// them.
		bind( BeanInjector.class ).asEagerSingleton();
		bind( LoadUITestCmdLineRunner.class ).asEagerSingleton();

		// Only exposed types can be injected from outside this module, and each must be bound by
		// an installed module or injector creation fails.
		expose( ComponentsActivator.class );
		expose( VirtualUserTracker.class );
		expose( ProjectExecutionManager.class );
		expose( SoapUIComponentActivator.class );
		expose( TestEventManager.class );
	}
}
