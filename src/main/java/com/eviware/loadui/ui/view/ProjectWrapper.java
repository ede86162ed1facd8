/*
 * Adapts a project for the overview, reading its name and description straight from the project
 * and exposing its load tests.
 */
package com.eviware.loadui.ui.view;

import java.util.ArrayList;
import java.util.List;

import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.model.load.LoadTestModelItem;

/**
 * What the project overview shows of a project: its name, description and load tests.
 */
public class ProjectWrapper
{
	private final WsdlProjectPro project;

	public ProjectWrapper( WsdlProjectPro project )
	{
		this.project = project;
	}

	public String getProjectName()
	{
		return project.getName();
	}

	public String getDescription()
	{
		return project.getDescription();
	}

	public List<LoadTestModelItem> getLoadTests()
	{
		// Returns a copy, so a caller can change the list without touching the project's own list.
		return new ArrayList<>( project.getLoadUITestList() );
	}

	public LoadTestModelItem getLoadTestWithId( String id )
	{
		// Linear search that returns the first load test with an equal id, or null when none
		// matches.
		for( LoadTestModelItem loadTest : project.getLoadUITestList() )
			if( loadTest.getId().equals( id ) )
				return loadTest;
		return null;
	}
}
