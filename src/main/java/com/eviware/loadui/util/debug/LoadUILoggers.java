package com.eviware.loadui.util.debug;

import org.slf4j.LoggerFactory;

/**
 * The named loggers of the program's parts.
 */
public final class LoadUILoggers
{
	/**
	 * One shared logger, made when the class loads.
	 */
	private static final LoadUILogger ENGINE = new LoadUILogger( LoggerFactory.getLogger( "com.eviware.loadui.engine" ) );

	private LoadUILoggers()
	{
	}

	/**
	 * The load engine's logger; its messages go out at debug level, as they come at every change
	 * of the load.
	 */
	public static LoadUILogger getEngineLogger()
	{
		return ENGINE;
	}
}
