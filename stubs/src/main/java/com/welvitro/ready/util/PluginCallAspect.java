// Stand-in for the host application's PluginCallAspect (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.util;

public class PluginCallAspect
{
	public static void runBeforePluginCall( Runnable arg0 ) { }
	public static void runAfterPluginCall( Runnable arg0 ) { }
}
