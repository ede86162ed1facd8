// Stand-in for the host application's removal of temporary files at exit. Nothing in this program
// registers a file for removal, so setting the shutdown hook has nothing to do.
package com.welvitro.ready.util;

public class FileRemover
{
	public static class ShutdownHook
	{
		public void setShutdownHook()
		{
		}
	}
}
