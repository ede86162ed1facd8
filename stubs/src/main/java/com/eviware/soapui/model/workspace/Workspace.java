// Stand-in for the host application's workspace: the open projects.
package com.eviware.soapui.model.workspace;

import java.util.List;

import com.eviware.soapui.impl.wsdl.WsdlProject;

public interface Workspace
{
	List<WsdlProject> getProjectList();

	WsdlProject importProject( String path );

	ProjectImportResult importProjectOrUpdateWithResult( String path );

	void removeProject( WsdlProject project );
}
