// Stand-in for the host application's TargetProviderUtil (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core.utils;

public class TargetProviderUtil
{
	public static com.eviware.soapui.loadui.LoadUITestPro getModelItemForType( Object arg0, Object arg1 ) { return null; }
}
