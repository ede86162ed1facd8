package com.eviware.loadui.impl.dispatch;

import com.eviware.loadui.api.dispatch.ExecutorManager;
import com.google.inject.Singleton;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Owns the program's pool of worker threads. The pool is made by initialize(); its size can be
 * changed later (a controller tells an agent how many threads to use).
 */
@Singleton
public class ExecutorManagerImpl implements ExecutorManager {
	/**
	 * The size of the pool made by initialize(), unless setMaxPoolSize() was called before it.
	 */
	public static final int DEFAULT_MAX_POOL_SIZE = 1000;
	private static final long KEEP_ALIVE_SECONDS = 60;

	private ThreadPoolExecutor executor;
	/**
	 * The size is kept even before the pool exists, so a size set before initialize() is the one
	 * the pool is made with.
	 */
	private int maxPoolSize = DEFAULT_MAX_POOL_SIZE;

	/**
	 * Makes the pool; calling it again keeps the pool already made.
	 */
	public synchronized void initialize() {
		if( executor != null ) {
			return;
		}
		AtomicInteger count = new AtomicInteger();
		// Threads are numbered from 1. They are daemons, so they never keep the JVM alive.
		ThreadFactory threadFactory = runnable -> {
			Thread thread = new Thread( runnable, "loadui-executor-" + count.incrementAndGet() );
			thread.setDaemon( true );
			return thread;
		};
		// A pool with an unbounded queue never grows past its core size, so core and max are kept
		// equal and idle threads are allowed to end.
		executor = new ThreadPoolExecutor( maxPoolSize, maxPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
				new LinkedBlockingQueue<>(), threadFactory );
		// Idle threads end after 60 s, so a pool of 1000 holds threads only while work keeps them
		// busy.
		executor.allowCoreThreadTimeOut( true );
	}

	/**
	 * Sets how many threads may run at once; values below 1 are refused.
	 */
	public synchronized void setMaxPoolSize( int maxPoolSize ) {
		if( maxPoolSize < 1 ) {
			throw new IllegalArgumentException( "The pool needs at least one thread: " + maxPoolSize );
		}
		this.maxPoolSize = maxPoolSize;
		if( executor != null ) {
			// ThreadPoolExecutor refuses a maximum below the core size and a core size above the
			// maximum. When shrinking, the core size is lowered first; when growing, the maximum
			// is raised first.
			if( maxPoolSize < executor.getCorePoolSize() ) {
				executor.setCorePoolSize( maxPoolSize );
				executor.setMaximumPoolSize( maxPoolSize );
			} else {
				executor.setMaximumPoolSize( maxPoolSize );
				executor.setCorePoolSize( maxPoolSize );
			}
		}
	}
}
