/*
 * Logs any uncaught exception through an SLF4J logger named after the class at the top of its
 * stack trace, then prints the trace; setForAllThreads installs a new instance as the default for
 * all threads.
 */
package com.eviware.loadui.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
	@Override
	public void uncaughtException( Thread t, Throwable e )
	{
		final StackTraceElement[] stackTrace = e.getStackTrace();
		if( stackTrace != null && stackTrace.length > 0 )
		{
			Logger log = LoggerFactory.getLogger( stackTrace[0].getClassName() );
			log.error( "Uncaught exception in Thread \"" + t.getName() + "\":", e );
		}
		e.printStackTrace();
	}

	public void setForAllThreads()
	{
		Thread.setDefaultUncaughtExceptionHandler( new LoggingUncaughtExceptionHandler() );
	}
}
