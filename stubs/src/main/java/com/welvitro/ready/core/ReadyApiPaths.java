// Stand-in for the host application's ReadyApiPaths (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core;

public class ReadyApiPaths
{
	public static Object relativeToReadyApiDataDir( String arg0, Object arg1 ) { return null; }
	public static Object relativeToReadyApiDataDir( String arg0, String arg1, String arg2 ) { return null; }
	public static Object relativeToReadyApiDataDir( String arg0, String arg1, String arg2, String arg3 ) { return null; }
	public static Object relativeToReadyApiHomeDir( String arg0 ) { return null; }
}
