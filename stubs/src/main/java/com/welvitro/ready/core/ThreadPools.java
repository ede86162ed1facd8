// Stand-in for the host application's shared thread pool (daemon threads, grows as needed).
package com.welvitro.ready.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.welvitro.ready.util.concurrent.NamedThreadFactory;

public class ThreadPools
{
	private static final ExecutorService threadPool = Executors.newCachedThreadPool( new NamedThreadFactory( "ready-pool" ) );

	public static ExecutorService getThreadPool()
	{
		return threadPool;
	}
}
