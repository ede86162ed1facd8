// Stand-in for the host application's environment: the one core, workspace and global settings of the
// running program. The desktop and navigator are absent (no host window): they answer nothing.
package com.welvitro.ready.core;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.impl.settings.XmlBeansSettingsImpl;

public class ApplicationEnvironment
{
	private static final DefaultSoapUICore core = new DefaultSoapUICore();
	private static final WorkspaceImpl workspace = new WorkspaceImpl();
	private static final WorkspaceImpl agentWorkspace = new WorkspaceImpl();
	private static final XmlBeansSettingsImpl proxySettings = new XmlBeansSettingsImpl();

	public static DefaultSoapUICore getSoapUICore()
	{
		return core;
	}

	public static WorkspaceImpl getWorkspace()
	{
		return workspace;
	}

	/** The agent's own workspace for the projects controllers send to it. */
	public static Workspace agentWorkspace() throws SoapUIException
	{
		return agentWorkspace;
	}

	public static Settings getSettings()
	{
		return core.getSettings();
	}

	public static Settings getProxySettings()
	{
		return proxySettings;
	}

	public static Desktop getDesktop()
	{
		return new Desktop();
	}

	public static Navigator getNavigator()
	{
		return new Navigator();
	}

	public static class Desktop
	{
		public boolean closeDesktopPanel( ModelItem modelItem )
		{
			return false;
		}
	}

	public static class Navigator
	{
		public ModelItem getHoveredModelItem()
		{
			return null;
		}
	}
}
