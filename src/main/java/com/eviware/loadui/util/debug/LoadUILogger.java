package com.eviware.loadui.util.debug;

import org.slf4j.Logger;

/**
 * A logger that takes printf-style messages; the text is only formatted when the level is on.
 */
public class LoadUILogger
{
	private final Logger log;

	LoadUILogger( Logger log )
	{
		this.log = log;
	}

	public void info( String format, Object... args )
	{
		// Messages go out at debug level; the check keeps String.format from running while debug
		// is off.
		if( log.isDebugEnabled() )
			log.debug( String.format( format, args ) );
	}
}
