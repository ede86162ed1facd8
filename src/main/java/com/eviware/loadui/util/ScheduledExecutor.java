package com.eviware.loadui.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one ScheduledExecutorService shared by the program (bound as
 * "loadui-scheduled-executor-service"). Its threads are daemons, so it does not keep the JVM
 * alive.
 */
public final class ScheduledExecutor
{
	/**
	 * At most four tasks run at once, so long tasks delay the others.
	 */
	private static final int POOL_SIZE = 4;

	private static final ScheduledExecutorService INSTANCE = Executors.newScheduledThreadPool( POOL_SIZE,
			new ThreadFactory()
			{
				private final AtomicInteger count = new AtomicInteger();

				@Override
				public Thread newThread( Runnable runnable )
				{
					// Threads are numbered across the pool: -1, -2 and so on.
					Thread thread = new Thread( runnable, "loadui-scheduled-executor-" + count.incrementAndGet() );
					thread.setDaemon( true );
					return thread;
				}
			} );

	private ScheduledExecutor()
	{
	}

	public static ScheduledExecutorService getInstance()
	{
		return INSTANCE;
	}
}
