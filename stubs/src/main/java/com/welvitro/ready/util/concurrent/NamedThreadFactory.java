// Stand-in for the host application's thread factory: daemon threads named "<name>-<n>".
package com.welvitro.ready.util.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory
{
	private final String name;
	private final AtomicInteger count = new AtomicInteger();

	public NamedThreadFactory( String name )
	{
		this.name = name;
	}

	@Override
	public Thread newThread( Runnable runnable )
	{
		Thread thread = new Thread( runnable, name + "-" + count.incrementAndGet() );
		thread.setDaemon( true );
		return thread;
	}
}
