// Stand-in for the host application's Request (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.iface;

public interface Request
{
	default java.lang.String getName(  ) { return null; }
	default Object getIcon(  ) { return null; }
}
