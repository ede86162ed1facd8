// Stand-in for the host application's Operation (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.iface;

public interface Operation
{
	default java.util.List<com.eviware.soapui.model.iface.Request> getRequestList(  ) { return null; }
}
