/*
 * Guice private module that assembles the command-line runner by installing ten other modules,
 * then binding a command-line file picker and two eager singletons. As a PrivateModule with no
 * expose() calls, none of these bindings are visible to a parent or sibling injector.
 */
package com.eviware.loadui.cmd;

import com.eviware.loadui.LoadUIReportingModule;
import com.eviware.loadui.api.ui.dialog.FilePickerDialogFactory;
import com.eviware.loadui.cmd.interaction.CmdFilePickerDialogFactory;
import com.eviware.loadui.components.soapui.LoadUISoapUIRunnerModule;
import com.eviware.loadui.controller.LoadUIControllerBaseModule;
import com.eviware.loadui.impl.LoadUIBaseModule;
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

		// Any injection of FilePickerDialogFactory inside this module resolves to
		// CmdFilePickerDialogFactory.
		bind( FilePickerDialogFactory.class ).to( CmdFilePickerDialogFactory.class );
		// Eager singletons are created when the injector is built rather than on first request.
		bind( BeanInjector.class ).asEagerSingleton();
		// Because the runner is eager, constructing the injector alone is enough to create it.
		bind( LoadUITestCmdLineRunner.class ).asEagerSingleton();
	}
}
