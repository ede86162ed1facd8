package com.welvitro.loadui.view.inspectors;

import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringServer;

/**
 * Inspector of a monitored server, or of one of its monitors when one is selected.
 */
public class MonitorsInspector extends LoadUIInspectorPanel
{
	public MonitorsInspector( LoadTestFacade loadTestFacade, MonitoringServer server, MonitoringMonitor monitor )
	{
		super( monitor == null ? "Server: " + server.getName() : "Monitor: " + monitor.getName() );
		addRow( "Server", server.getName() );
		addRow( "Address", server.getIP() );
		if( monitor == null )
			addRow( "Monitors", server.getMonitors().size() );
		else
			addRow( "Connection", monitor.getConnectionStatus() );
	}
}
