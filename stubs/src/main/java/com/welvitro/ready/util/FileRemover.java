// Stand-in for the host application's FileRemover (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.util;

public interface FileRemover
{
	public interface ShutdownHook
	{
		default void setShutdownHook(  ) { }
	}
}
