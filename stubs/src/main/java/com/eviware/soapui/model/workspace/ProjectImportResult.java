// Stand-in for the host application's result of opening a project: the project, and whether it was
// already open (then it is updated in place).
package com.eviware.soapui.model.workspace;

import com.eviware.soapui.impl.wsdl.WsdlProject;

public class ProjectImportResult
{
	private final WsdlProject project;
	private final boolean updated;

	public ProjectImportResult( WsdlProject project, boolean updated )
	{
		this.project = project;
		this.updated = updated;
	}

	public WsdlProject getProject()
	{
		return project;
	}

	public boolean isUpdated()
	{
		return updated;
	}
}
