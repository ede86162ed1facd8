// Stand-in for the host application's SVGIconState (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.svg;

public class SVGIconState
{
	public static final String DEFAULT = "DEFAULT";
	public static final String HOVERED = "HOVERED";
	public static final String DISABLED = "DISABLED";
	public static final String FAILED = "FAILED";
	public static final String PASSED = "PASSED";
}
