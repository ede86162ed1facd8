// Stand-in for the host application's log monitor: named log areas, one of them current.
package com.eviware.soapui.support.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Log4JMonitor
{
	private final Map<String, JLogList> logAreas = new ConcurrentHashMap<String, JLogList>();
	private JLogList currentLog;

	/** The log area of that name, made on first use. */
	public JLogList getLogArea( String name )
	{
		return logAreas.computeIfAbsent( name, JLogList::new );
	}

	public void setCurrentLog( JLogList log )
	{
		currentLog = log;
	}

	public JLogList getCurrentLog()
	{
		return currentLog;
	}
}
