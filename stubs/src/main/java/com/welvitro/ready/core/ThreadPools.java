// Stand-in for the host application's ThreadPools (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core;

public class ThreadPools
{
	public static Object getThreadPool(  ) { return null; }
}
