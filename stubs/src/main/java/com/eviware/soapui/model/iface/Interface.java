// Stand-in for the host application's Interface (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.iface;

public interface Interface
{
	default java.util.List<com.eviware.soapui.model.iface.Operation> getOperationList(  ) { return null; }
	default String getTechnicalId(  ) { return null; }
	default String getName(  ) { return null; }
}
