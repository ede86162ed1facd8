package com.eviware.loadui.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A map that creates a missing value on first request and keeps it.
 */
public class CacheMap<K, V> extends ConcurrentHashMap<K, V>
{
	private static final long serialVersionUID = 1L;

	/**
	 * The value for the key, created by the factory (once) if there is none yet.
	 * 
	 * @throws RuntimeException
	 *            wrapping what the factory threw.
	 */
	public V getOrCreate( K key, final Callable<? extends V> factory )
	{
		// computeIfAbsent runs the factory at most once per key, and concurrent callers wait for
		// it. A null result stores nothing, so the next call tries again. The factory must not
		// change this map.
		return computeIfAbsent( key, k -> {
			try
			{
				return factory.call();
			}
			catch( RuntimeException e )
			{
				// Unchecked exceptions pass through as they are; only checked ones are wrapped.
				throw e;
			}
			catch( Exception e )
			{
				throw new RuntimeException( e );
			}
		} );
	}
}
