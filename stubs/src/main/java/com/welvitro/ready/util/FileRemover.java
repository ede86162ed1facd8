// Stand-in for the host application's removal of temporary files: files registered here are deleted
// when the JVM exits, once the shutdown hook is set.
package com.welvitro.ready.util;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FileRemover
{
	private static final Set<File> files = ConcurrentHashMap.newKeySet();

	public static void removeOnExit( File file )
	{
		files.add( file );
	}

	public static class ShutdownHook
	{
		private boolean set;

		public synchronized void setShutdownHook()
		{
			if( set )
				return;
			set = true;
			Runtime.getRuntime().addShutdownHook( new Thread( () -> {
				for( File file : files )
					file.delete();
			}, "file-remover" ) );
		}
	}
}
