// Stand-in for the host application's saved configuration of a scenario of a load test (plain fields, no schema).
package com.eviware.soapui.config;

public class LoadUITestScenarioConfig
{
	private String id;
	private String name;
	private String projectId;
	private String scenarioId;

	public String getId()
	{
		return id;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public void setProjectId( String projectId )
	{
		this.projectId = projectId;
	}

	public String getScenarioId()
	{
		return scenarioId;
	}

	public void setScenarioId( String scenarioId )
	{
		this.scenarioId = scenarioId;
	}

	/** A deep copy. */
	public LoadUITestScenarioConfig copy()
	{
		LoadUITestScenarioConfig copy = new LoadUITestScenarioConfig();
		copy.id = id;
		copy.name = name;
		copy.projectId = projectId;
		copy.scenarioId = scenarioId;
		return copy;
	}
}
