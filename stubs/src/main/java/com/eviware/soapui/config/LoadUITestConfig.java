// Stand-in for the host application's saved load test (plain fields, no schema): name, id, scripts, the
// load-test project (the program's own ProjectItemConfig), scenarios, statistics groups, cloud
// credentials and cloud agents.
package com.eviware.soapui.config;

import java.util.ArrayList;
import java.util.List;

import com.eviware.loadui.config.ProjectItemConfig;

public class LoadUITestConfig
{
	private String id;
	private String name;
	private String sourceTestCaseId;
	private String setupScript;
	private String teardownScript;
	private ProjectItemConfig loaduiProject;
	private final List<LoadUITestScenarioConfig> loadUITestScenarioList = new ArrayList<LoadUITestScenarioConfig>();
	private final List<LoadUIStatisticConfig> statisticsList = new ArrayList<LoadUIStatisticConfig>();
	private final List<LoadUICredentialConfig> loadUICredentialsList = new ArrayList<LoadUICredentialConfig>();
	private final List<LoadUICloudAgentConfig> loadUICloudAgentsList = new ArrayList<LoadUICloudAgentConfig>();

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

	/** The id of the test case the load test was made from; null when none. */
	public String getSourceTestCaseId()
	{
		return sourceTestCaseId;
	}

	public void setSourceTestCaseId( String sourceTestCaseId )
	{
		this.sourceTestCaseId = sourceTestCaseId;
	}

	public String getSetupScript()
	{
		return setupScript;
	}

	public void setSetupScript( String setupScript )
	{
		this.setupScript = setupScript;
	}

	public String getTeardownScript()
	{
		return teardownScript;
	}

	public void setTeardownScript( String teardownScript )
	{
		this.teardownScript = teardownScript;
	}

	public ProjectItemConfig getLoaduiProject()
	{
		return loaduiProject;
	}

	public void setLoaduiProject( ProjectItemConfig loaduiProject )
	{
		this.loaduiProject = loaduiProject;
	}

	public ProjectItemConfig addNewLoaduiProject()
	{
		loaduiProject = ProjectItemConfig.Factory.newInstance();
		return loaduiProject;
	}

	public List<LoadUITestScenarioConfig> getLoadUITestScenarioList()
	{
		return loadUITestScenarioList;
	}

	public LoadUITestScenarioConfig insertNewLoadUITestScenario( int index )
	{
		LoadUITestScenarioConfig scenario = new LoadUITestScenarioConfig();
		loadUITestScenarioList.add( index, scenario );
		return scenario;
	}

	public void removeLoadUITestScenario( int index )
	{
		loadUITestScenarioList.remove( index );
	}

	public List<LoadUIStatisticConfig> getStatisticsList()
	{
		return statisticsList;
	}

	public LoadUIStatisticConfig addNewStatistics()
	{
		LoadUIStatisticConfig statistic = new LoadUIStatisticConfig();
		statisticsList.add( statistic );
		return statistic;
	}

	public List<LoadUICredentialConfig> getLoadUICredentialsList()
	{
		return loadUICredentialsList;
	}

	public LoadUICredentialConfig addNewLoadUICredentials()
	{
		LoadUICredentialConfig credential = new LoadUICredentialConfig();
		loadUICredentialsList.add( credential );
		return credential;
	}

	public void removeLoadUICredentials( int index )
	{
		loadUICredentialsList.remove( index );
	}

	public List<LoadUICloudAgentConfig> getLoadUICloudAgentsList()
	{
		return loadUICloudAgentsList;
	}

	public LoadUICloudAgentConfig addNewLoadUICloudAgents()
	{
		LoadUICloudAgentConfig agent = new LoadUICloudAgentConfig();
		loadUICloudAgentsList.add( agent );
		return agent;
	}

	public void removeLoadUICloudAgents( int index )
	{
		loadUICloudAgentsList.remove( index );
	}

	/** Replaces this configuration's content by the other's. */
	public void set( LoadUITestConfig other )
	{
		// Unlike XMLBeans' XmlObject.set, which copies the source's content, this stub shares the
		// project object and the scenario, statistics, credential and agent entries with other.
		// Editing an entry through either configuration therefore changes both.
		id = other.id;
		name = other.name;
		sourceTestCaseId = other.sourceTestCaseId;
		setupScript = other.setupScript;
		teardownScript = other.teardownScript;
		loaduiProject = other.loaduiProject;
		loadUITestScenarioList.clear();
		loadUITestScenarioList.addAll( other.loadUITestScenarioList );
		statisticsList.clear();
		statisticsList.addAll( other.statisticsList );
		loadUICredentialsList.clear();
		loadUICredentialsList.addAll( other.loadUICredentialsList );
		loadUICloudAgentsList.clear();
		loadUICloudAgentsList.addAll( other.loadUICloudAgentsList );
	}

	/** A deep copy. */
	public LoadUITestConfig copy()
	{
		// Typed as LoadUITestConfig, where XMLBeans' XmlObject.copy() is declared to return
		// XmlObject and callers must cast, as this method does for loaduiProject.
		LoadUITestConfig copy = new LoadUITestConfig();
		copy.id = id;
		copy.name = name;
		copy.sourceTestCaseId = sourceTestCaseId;
		copy.setupScript = setupScript;
		copy.teardownScript = teardownScript;
		copy.loaduiProject = loaduiProject == null ? null : ( ProjectItemConfig )loaduiProject.copy();
		for( LoadUITestScenarioConfig item : loadUITestScenarioList )
			copy.loadUITestScenarioList.add( item.copy() );
		for( LoadUIStatisticConfig item : statisticsList )
			copy.statisticsList.add( item.copy() );
		for( LoadUICredentialConfig item : loadUICredentialsList )
			copy.loadUICredentialsList.add( item.copy() );
		for( LoadUICloudAgentConfig item : loadUICloudAgentsList )
			copy.loadUICloudAgentsList.add( item.copy() );
		return copy;
	}
}
