// Stand-in for the host application's workspace: the open projects, in a list. Opening a project reads
// its file when there is one (ProjectFile); a project is first named after its file. Once the load test
// module has handed over its converter, each project opened has its older load tests converted.
package com.eviware.soapui.impl;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.eviware.soapui.impl.support.loadsave.ProjectFile;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.model.workspace.ProjectImportResult;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.SoapUIException;
import com.welvitro.load.converter.LoadTestConverter;

public class WorkspaceImpl implements Workspace
{
	private final List<WsdlProject> projects = new CopyOnWriteArrayList<WsdlProject>();
	private LoadTestConverter loadTestConverter;

	public List<WsdlProject> getProjectList()
	{
		return projects;
	}

	/** Opens the project file; SoapUIException when it cannot be read. */
	public WsdlProject importProject( String path ) throws SoapUIException
	{
		String name = new File( path ).getName().replaceFirst( "(-soapui-project)?\\.xml$", "" );
		WsdlProject project = new WsdlProjectPro( name );
		project.setPath( path );
		if( new File( path ).isFile() )
		{
			try
			{
				ProjectFile.load( project, new File( path ) );
			}
			catch( java.io.IOException e )
			{
				throw new SoapUIException( e.getMessage(), e );
			}
		}
		project.setWorkspace( this );
		projects.add( project );
		if( loadTestConverter != null )
			loadTestConverter.convertLoadTests( project );
		return project;
	}

	/** The load test module's converter of older load tests, called for each project opened from now on. */
	public void setLoadTestConverter( LoadTestConverter loadTestConverter )
	{
		this.loadTestConverter = loadTestConverter;
	}

	public ProjectImportResult importProjectOrUpdateWithResult( String path ) throws SoapUIException
	{
		for( WsdlProject project : projects )
			if( path.equals( project.getPath() ) )
				return new ProjectImportResult( project );
		return new ProjectImportResult( importProject( path ) );
	}

	public void addProject( WsdlProject project )
	{
		project.setWorkspace( this );
		projects.add( project );
	}

	public void removeProject( WsdlProject project )
	{
		projects.remove( project );
	}
}
