// Stand-in for the host application's MouseUtils (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support;

public class MouseUtils
{
	public static Object isMultiSelectionKeyPresentInMouseEvent( Object arg0 ) { return null; }
}
