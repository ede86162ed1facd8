// Stand-in for the host application's LoadUICloudAgentConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface LoadUICloudAgentConfig
{
	default java.util.List<com.eviware.soapui.config.LoadScenarioRefConfig> getScenariosList(  ) { return null; }
	default void setLoadUICredential( String arg0 ) { }
	default java.lang.String getId(  ) { return null; }
	default java.lang.String getName(  ) { return null; }
	default void setName( String arg0 ) { }
	default java.util.List<com.eviware.soapui.config.NameValueConfig> getDataList(  ) { return null; }
	default com.eviware.soapui.config.NameValueConfig addNewData(  ) { return null; }
	default com.eviware.soapui.config.LoadScenarioRefConfig addNewScenarios(  ) { return null; }
	default void removeScenarios( int arg0 ) { }
	default void setId( String arg0 ) { }
	default Object getCloudType(  ) { return null; }
	default Object getLoadUICredential(  ) { return null; }
	default void setCloudType( String arg0 ) { }
}
