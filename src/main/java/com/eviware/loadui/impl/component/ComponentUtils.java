package com.eviware.loadui.impl.component;

import java.util.concurrent.TimeUnit;

/**
 * Helpers for the components' settings.
 */
public final class ComponentUtils
{
	private ComponentUtils()
	{
	}

	/**
	 * The milliseconds in one of the given time unit: the short names the components store
	 * ("MilliSec", "Sec", "Min", "Hour") or a TimeUnit name ("SECONDS"...).
	 */
	public static long timeUnitToMs( String unit )
	{
		if( unit == null )
			throw new IllegalArgumentException( "No time unit" );
		switch( unit )
		{
		case "MilliSec" :
			return 1;
		case "Sec" :
			return 1000;
		case "Min" :
			return 60 * 1000;
		case "Hour" :
			return 60 * 60 * 1000;
		default :
			// Any other name must be an exact TimeUnit constant, or valueOf throws
			// IllegalArgumentException; "MINUTES", for example, gives 60000.
			return TimeUnit.valueOf( unit ).toMillis( 1 );
		}
	}
}
