// Stand-in for the host application's RuntimeEnvironment (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core;

public class RuntimeEnvironment
{
	public static void setSuppressErrorStacks( Object arg0 ) { }
	public static Object usingGraphicalEnvironment(  ) { return null; }
	public static boolean isCommandLine(  ) { return false; }
}
