package com.eviware.loadui.ui.view.setupAndTearDown;

import org.slf4j.Logger;

/**
 * What a load test's setup and teardown scripts can use (offered by the script editors' code
 * completion): the run's context, the load test runner and the log.
 */
public class LoadUISetupAndTeardownScript
{
	/**
	 * Context and runner are held as Object and passed through unchanged; only the log has a fixed
	 * type.
	 */
	private final Object context;
	private final Object loadTestRunner;
	private final Logger log;

	public LoadUISetupAndTeardownScript( Object context, Object loadTestRunner, Logger log )
	{
		this.context = context;
		this.loadTestRunner = loadTestRunner;
		this.log = log;
	}

	public Object getContext()
	{
		return context;
	}

	public Object getLoadTestRunner()
	{
		return loadTestRunner;
	}

	public Logger getLog()
	{
		return log;
	}
}
