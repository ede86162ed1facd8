// Stand-in for the host application's folders: the data folder is the system property "ready.dataDir"
// (default ~/.ready), the home folder "ready.homeDir" (default: the working folder).
package com.welvitro.ready.core;

import java.nio.file.Path;
import java.nio.file.Paths;

public class ReadyApiPaths
{
	public static Path getReadyApiDataDir()
	{
		return Paths.get( System.getProperty( "ready.dataDir", System.getProperty( "user.home" ) + "/.ready" ) );
	}

	public static Path getReadyApiHomeDir()
	{
		return Paths.get( System.getProperty( "ready.homeDir", System.getProperty( "user.dir" ) ) );
	}

	public static Path relativeToReadyApiDataDir( String first, String... more )
	{
		return getReadyApiDataDir().resolve( Paths.get( first, more ) );
	}

	public static Path relativeToReadyApiHomeDir( String first, String... more )
	{
		return getReadyApiHomeDir().resolve( Paths.get( first, more ) );
	}
}
