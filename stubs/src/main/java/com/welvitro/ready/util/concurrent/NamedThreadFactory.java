// Stand-in for the host application's NamedThreadFactory (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.util.concurrent;

public class NamedThreadFactory
{
	public NamedThreadFactory()
	{
	}
	public NamedThreadFactory( String arg0 )
	{
	}
}
