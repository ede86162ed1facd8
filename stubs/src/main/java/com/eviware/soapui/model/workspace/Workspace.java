// Stand-in for the host application's workspace: the open projects.
package com.eviware.soapui.model.workspace;

import java.util.List;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.SoapUIException;

public interface Workspace
{
	List<WsdlProject> getProjectList();

	WsdlProject importProject( String path ) throws SoapUIException;

	ProjectImportResult importProjectOrUpdateWithResult( String path ) throws SoapUIException;

	void removeProject( WsdlProject project );
}
