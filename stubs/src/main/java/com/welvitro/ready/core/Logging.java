// Stand-in for the host application's Logging (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core;

public class Logging
{
	public static void logError( Exception arg0, String arg1 ) { }
	public static void logError( Object arg0 ) { }
	public static void log( String arg0 ) { }
	public static com.eviware.soapui.support.log.Log4JMonitor getLogMonitor(  ) { return null; }
	public static Object ensureGroovyLog(  ) { return null; }
	public static Object getErrorLog(  ) { return null; }
}
