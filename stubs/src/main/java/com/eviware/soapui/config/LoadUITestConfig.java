// Stand-in for the host application's LoadUITestConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface LoadUITestConfig
{
	default com.eviware.loadui.config.ProjectItemConfig getLoaduiProject(  ) { return null; }
	default void set( Object arg0 ) { }
	default Object copy(  ) { return null; }
	default void setId( Object arg0 ) { }
	default java.util.List<com.eviware.soapui.config.LoadUITestScenarioConfig> getLoadUITestScenarioList(  ) { return null; }
	default Object getTeardownScript(  ) { return null; }
	default Object getSetupScript(  ) { return null; }
	default void addNewLoaduiProject(  ) { }
	default void removeLoadUITestScenario( int arg0 ) { }
	default com.eviware.soapui.config.LoadUITestScenarioConfig insertNewLoadUITestScenario( int arg0 ) { return null; }
	default java.util.List<com.eviware.soapui.config.LoadUIStatisticConfig> getStatisticsList(  ) { return null; }
	default Object addNewStatistics(  ) { return null; }
	default java.util.List<com.eviware.soapui.config.LoadUICredentialConfig> getLoadUICredentialsList(  ) { return null; }
	default java.util.List<com.eviware.soapui.config.LoadUICloudAgentConfig> getLoadUICloudAgentsList(  ) { return null; }
	default com.eviware.soapui.config.LoadUICloudAgentConfig addNewLoadUICloudAgents(  ) { return null; }
	default void removeLoadUICloudAgents( int arg0 ) { }
	default com.eviware.soapui.config.LoadUICredentialConfig addNewLoadUICredentials(  ) { return null; }
	default void removeLoadUICredentials( int arg0 ) { }
}
