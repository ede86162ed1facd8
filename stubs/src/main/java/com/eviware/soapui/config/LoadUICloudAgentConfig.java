// Stand-in for the host application's saved configuration of a cloud agent (plain fields, no schema).
package com.eviware.soapui.config;

import java.util.ArrayList;
import java.util.List;

public class LoadUICloudAgentConfig
{
	private String id;
	private String name;
	private String cloudType;
	private String loadUICredential;
	private final List<LoadScenarioRefConfig> scenariosList = new ArrayList<LoadScenarioRefConfig>();
	private final List<NameValueConfig> dataList = new ArrayList<NameValueConfig>();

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

	public String getCloudType()
	{
		return cloudType;
	}

	public void setCloudType( String cloudType )
	{
		this.cloudType = cloudType;
	}

	public String getLoadUICredential()
	{
		return loadUICredential;
	}

	public void setLoadUICredential( String loadUICredential )
	{
		this.loadUICredential = loadUICredential;
	}

	public List<LoadScenarioRefConfig> getScenariosList()
	{
		return scenariosList;
	}

	public LoadScenarioRefConfig addNewScenarios()
	{
		LoadScenarioRefConfig item = new LoadScenarioRefConfig();
		scenariosList.add( item );
		return item;
	}

	public void removeScenarios( int index )
	{
		scenariosList.remove( index );
	}

	public List<NameValueConfig> getDataList()
	{
		return dataList;
	}

	public NameValueConfig addNewData()
	{
		NameValueConfig item = new NameValueConfig();
		dataList.add( item );
		return item;
	}

	/** A deep copy. */
	public LoadUICloudAgentConfig copy()
	{
		LoadUICloudAgentConfig copy = new LoadUICloudAgentConfig();
		copy.id = id;
		copy.name = name;
		copy.cloudType = cloudType;
		copy.loadUICredential = loadUICredential;
		for( LoadScenarioRefConfig item : scenariosList )
			copy.scenariosList.add( item.copy() );
		for( NameValueConfig item : dataList )
			copy.dataList.add( item.copy() );
		return copy;
	}
}
