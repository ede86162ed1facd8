package com.eviware.loadui.impl.agent;

/**
 * A file a project uses, as the controller names it and where the agent keeps its copy. The flag
 * tells whether the agent's copy still has to be fetched again from the controller.
 */
class AgentProjectDepends
{
	private final String controllerFileName;
	private final String agentFileName;
	/**
	 * Volatile, so a change made on one thread is seen by the next read on any other.
	 */
	private volatile boolean needRefreshFile;

	AgentProjectDepends( String controllerFileName, String agentFileName )
	{
		this.controllerFileName = controllerFileName;
		this.agentFileName = agentFileName;
	}

	public String getControllerFileName()
	{
		return controllerFileName;
	}

	public String getAgentFileName()
	{
		return agentFileName;
	}

	public boolean getNeedRefreshFile()
	{
		return needRefreshFile;
	}

	public void setNeedRefreshFile( boolean needRefreshFile )
	{
		this.needRefreshFile = needRefreshFile;
	}
}
