// Stand-in for the host application's Log4JMonitor (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.log;

public interface Log4JMonitor
{
	default com.eviware.soapui.support.log.JLogList getLogArea( String arg0 ) { return null; }
	default void setCurrentLog( com.eviware.soapui.support.log.JLogList arg0 ) { }
}
