// Stand-in for the host application's WorkspaceImpl (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl;

public interface WorkspaceImpl
{
	default java.util.List getProjectList(  ) { return null; }
	default com.eviware.soapui.impl.wsdl.WsdlProject importProject( String arg0 ) { return null; }
	default void removeProject( com.eviware.soapui.impl.wsdl.WsdlProject arg0 ) { }
}
