// Stand-in for the host application's VirtRunnerRegistry (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ready.virt;

public class VirtRunnerRegistry
{
	public static Object getRunnerFor( Object arg0 ) { return null; }
}
