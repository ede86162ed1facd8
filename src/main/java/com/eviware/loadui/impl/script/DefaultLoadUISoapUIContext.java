package com.eviware.loadui.impl.script;

import java.util.HashMap;

/**
 * The load parameters a script context shows before a run has given any: no bytes, passed, no time
 * taken, no wait, no virtual users running.
 */
public class DefaultLoadUISoapUIContext extends HashMap<String, Object>
{
	private static final long serialVersionUID = 1L;

	public DefaultLoadUISoapUIContext()
	{
		// The numbers are Integer zeros. A Status of true stands for passed.
		put( "Bytes", 0 );
		put( "Status", true );
		put( "TimeTaken", 0 );
		put( "_wait_time_", 0 );
		put( "CurrentlyRunning", 0 );
	}
}
