// Stand-in for the host application's log monitor: named log areas (the current one is not kept: nothing
// here shows it).
package com.eviware.soapui.support.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Log4JMonitor
{
	private final Map<String, JLogList> logAreas = new ConcurrentHashMap<String, JLogList>();

	/** The log area of that name, made on first use. */
	public JLogList getLogArea( String name )
	{
		return logAreas.computeIfAbsent( name, JLogList::new );
	}

	public void setCurrentLog( JLogList log )
	{
	}
}
