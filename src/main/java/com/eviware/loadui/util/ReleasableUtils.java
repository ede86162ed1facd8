package com.eviware.loadui.util;

import com.eviware.loadui.api.traits.Releasable;

/**
 * Releases objects that may or may not be Releasable.
 */
public final class ReleasableUtils
{
	private ReleasableUtils()
	{
	}

	/**
	 * Releases the object if it is Releasable; does nothing otherwise (or for null).
	 */
	public static void release( Object object )
	{
		// instanceof is false for null, so null is ignored.
		if( object instanceof Releasable )
			( ( Releasable )object ).release();
	}

	public static void releaseAll( Object... objects )
	{
		// Releases in the given order; an exception from one object stops the rest.
		for( Object object : objects )
			release( object );
	}

	public static void releaseAll( Iterable<?> objects )
	{
		for( Object object : objects )
			release( object );
	}
}
