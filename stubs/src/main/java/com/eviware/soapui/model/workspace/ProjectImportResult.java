// Stand-in for the host application's result of opening a project: the project (the open one when it
// was already open).
package com.eviware.soapui.model.workspace;

import com.eviware.soapui.impl.wsdl.WsdlProject;

public class ProjectImportResult
{
	private final WsdlProject project;

	public ProjectImportResult( WsdlProject project )
	{
		this.project = project;
	}

	public WsdlProject getProject()
	{
		return project;
	}
}
