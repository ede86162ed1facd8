/*
 * Builds the dependency-injection setup for running tests from the command line. It installs a
 * fixed set of feature modules, binds the file picker to a command-line implementation, and has
 * the bean injector and test runner built as soon as the injector is created.
 */
package com.eviware.loadui.cmd;

import com.eviware.loadui.LoadUIReportingModule;
import com.eviware.loadui.api.ui.dialog.FilePickerDialogFactory;
import com.eviware.loadui.cmd.interaction.CmdFilePickerDialogFactory;
import com.eviware.loadui.components.rest.LoadUIRestRunnerModule;
import com.eviware.loadui.components.soapui.LoadUISoapUIRunnerModule;
import com.eviware.loadui.controller.LoadUIControllerBaseModule;
import com.eviware.loadui.groovy.LoadUIGroovyComponentModule;
import com.eviware.loadui.impl.LoadUIBaseModule;
import com.eviware.loadui.impl.component.LoadUIComponentsModule;
import com.eviware.loadui.impl.messaging.socket.LoadUiSocketClientModule;
import com.eviware.loadui.impl.statistics.LoadUIStoreH2Module;
import com.eviware.loadui.pro.LoadUIExportingModule;
import com.eviware.loadui.pro.LoadUIProBaseModule;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.LoadUIUtilsModule;
import com.eviware.loadui.util.groovy.LoadUIGroovyUtilsModule;
import com.google.inject.PrivateModule;

/**
 * Because this is a Guice private module that exposes nothing, none of its bindings are visible to
 * a parent injector.
 */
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
		install( new LoadUIRestRunnerModule() );
		install( new LoadUISoapUIRunnerModule() );
		install( new LoadUIComponentsModule() );
		install( new LoadUIGroovyComponentModule() );
		install( new LoadUIGroovyUtilsModule() );
		install( new LoadUiSocketClientModule()  );
		install( new LoadUIProBaseModule() );

		// Any request for a file picker dialog factory gets the command-line implementation.
		bind( FilePickerDialogFactory.class ).to( CmdFilePickerDialogFactory.class );
		// Eager singletons are built when the injector is created rather than on first request, so
		// these objects exist even if nothing injects them.
		bind( BeanInjector.class ).asEagerSingleton();
		bind( LoadUITestRunner.class ).asEagerSingleton();
	}
}
