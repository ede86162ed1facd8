// Stand-in for the host application's notice that a load-test scenario was renamed: project, scenario and
// the new name.
package com.eviware.soapui.events.notify.scenario;

public class LoadScenarioNameChangeNotification
{
	private final String projectId;
	private final String scenarioId;
	private final String newName;

	public LoadScenarioNameChangeNotification( String projectId, String scenarioId, String newName )
	{
		this.projectId = projectId;
		this.scenarioId = scenarioId;
		this.newName = newName;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public String getScenarioId()
	{
		return scenarioId;
	}

	public String getNewName()
	{
		return newName;
	}
}
