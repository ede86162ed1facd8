// Stand-in for the host application's ProjectImportResult (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.workspace;

public interface ProjectImportResult
{
	default com.eviware.soapui.impl.wsdl.WsdlProject getProject(  ) { return null; }
}
