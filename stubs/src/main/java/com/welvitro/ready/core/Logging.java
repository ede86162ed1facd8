// Stand-in for the host application's logging helpers: errors go to the "error.log" logger, script output
// to "groovy.log" (log4j 2 through slf4j); the log monitor holds the named log areas of the UI.
package com.welvitro.ready.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.soapui.support.log.Log4JMonitor;

public class Logging
{
	private static final Logger errorLog = LoggerFactory.getLogger( "error.log" );
	private static final Logger groovyLog = LoggerFactory.getLogger( "groovy.log" );
	private static final Logger log = LoggerFactory.getLogger( "ready.log" );
	private static final Log4JMonitor logMonitor = new Log4JMonitor();

	public static Logger getErrorLog()
	{
		return errorLog;
	}

	public static Logger ensureGroovyLog()
	{
		return groovyLog;
	}

	public static Log4JMonitor getLogMonitor()
	{
		return logMonitor;
	}

	public static void log( String message )
	{
		log.info( message );
	}

	public static void logError( Throwable e )
	{
		errorLog.error( String.valueOf( e.getMessage() ), e );
	}

	public static void logError( Throwable e, String message )
	{
		errorLog.error( message, e );
	}
}
