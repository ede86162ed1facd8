// Stand-in for the host application's ApplicationEnvironment (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core;

public class ApplicationEnvironment
{
	public static com.eviware.soapui.impl.WorkspaceImpl getWorkspace(  ) { return null; }
	public static com.eviware.soapui.DefaultSoapUICore getSoapUICore(  ) { return null; }
	public static Object getNavigator(  ) { return null; }
	public static com.eviware.soapui.model.settings.Settings getSettings(  ) { return null; }
	public static Object getDesktop(  ) { return null; }
	public static com.eviware.soapui.model.settings.Settings getProxySettings(  ) { return null; }
	public static com.eviware.soapui.model.workspace.Workspace agentWorkspace(  ) { return null; }
}
