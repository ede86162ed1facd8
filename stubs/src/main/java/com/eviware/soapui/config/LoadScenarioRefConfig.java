// Stand-in for the host application's saved configuration of a reference from a cloud agent to a scenario it runs (plain fields, no schema).
package com.eviware.soapui.config;

public class LoadScenarioRefConfig
{
	private String id;
	private String sceneId;
	private boolean enabled;

	public String getId()
	{
		return id;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public String getSceneId()
	{
		return sceneId;
	}

	public void setSceneId( String sceneId )
	{
		this.sceneId = sceneId;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled( boolean enabled )
	{
		this.enabled = enabled;
	}

	/** A deep copy. */
	public LoadScenarioRefConfig copy()
	{
		LoadScenarioRefConfig copy = new LoadScenarioRefConfig();
		copy.id = id;
		copy.sceneId = sceneId;
		copy.enabled = enabled;
		return copy;
	}
}
