// Stand-in for the host application's Workspace (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.workspace;

public interface Workspace
{
	default com.eviware.soapui.impl.wsdl.WsdlProject importProject( String arg0 ) { return null; }
	default com.eviware.soapui.model.workspace.ProjectImportResult importProjectOrUpdateWithResult( String arg0 ) { return null; }
}
