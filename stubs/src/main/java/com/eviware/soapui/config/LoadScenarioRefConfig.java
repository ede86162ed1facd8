// Stand-in for the host application's LoadScenarioRefConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface LoadScenarioRefConfig
{
	default Object getSceneId(  ) { return null; }
	default void setId( String arg0 ) { }
	default void setSceneId( String arg0 ) { }
	default void setEnabled( boolean arg0 ) { }
	default boolean getEnabled(  ) { return false; }
}
