/*
 * Runs a monitor's connect, start and stop hooks at the PRE_START, START and STOP phases of a test
 * execution. Any hook that throws is logged as a modal test event and the execution context is
 * completed. The connected flag carries the PRE_START outcome over to START, so polling begins
 * only after a successful connect in the same run.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.util.BeanInjector;

/**
 * Invokes the onConnect/onStart/onStop methods of the monitor for the
 * matching test execution phases; a connected monitor starts polling once it has started.
 */
class MonitorBaseImplClosure implements TestExecutionTask
{
	final MonitorBaseImpl monitor;
	/**
	 * Written in PRE_START and read in START; volatile so the value set by one phase is visible
	 * when the next one reads it.
	 */
	private volatile boolean connected;

	MonitorBaseImplClosure( MonitorBaseImpl monitor )
	{
		this.monitor = monitor;
	}

	@Override
	public void invoke( TestExecution context, Phase phase )
	{
		switch( phase )
		{
		case PRE_START :
			// Reset first, so a run whose connect fails never sees a true value left over from an
			// earlier run.
			connected = false;
			try
			{
				monitor.onConnect();
				// Reached only if onConnect returns normally; a throwing connect leaves the flag
				// false and START skips polling.
				connected = true;
				monitor.clearErrorMessage();

			}
			catch( Exception e )
			{
				String errorMsg = String.format( "Unable to connect to the \"%s\" monitor because no test is running.",
						monitor.getBaseName() );
				// A connect failure is both stored on the monitor and logged as a modal event
				// before the execution is completed.
				monitor.setErrorMessage( errorMsg );
				BeanInjector.getBean( TestEventManager.class ).logMessage( MessageLevel.MODAL, errorMsg );
				context.complete();
			}
			break;
		case START :
			try
			{
				monitor.onStart();
				// onStart runs even when the connect failed; only polling depends on the connect
				// result.
				if( connected )
					monitor.startPolling();
			}
			catch( Exception e )
			{
				BeanInjector.getBean( TestEventManager.class ).logMessage(
						MessageLevel.MODAL,
						String.format( "Unable to start execution because there is no connection to the '%s' monitor.",
								monitor.getBaseName() ) );
				context.complete();
			}
			break;
		case STOP :
			try
			{
				monitor.onStop();
			}
			catch( Exception e )
			{
				BeanInjector.getBean( TestEventManager.class ).logMessage(
						MessageLevel.MODAL,
						String.format( "Unable to stop execution because there is no connection to the '%s' monitor.",
								monitor.getBaseName() ) );
				context.complete();
			}
			break;
		default :
			break;
		}
	}
}
