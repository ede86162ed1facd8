// Stand-in for the host application's SBLabelFactory (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.components.designkit.labels;

public class SBLabelFactory
{
	public static Object createDefaultLabel( String arg0 ) { return null; }
	public static Object createDefaultLabelNoUppercase( String arg0 ) { return null; }
}
