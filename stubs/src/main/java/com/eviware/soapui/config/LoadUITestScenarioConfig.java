// Stand-in for the host application's LoadUITestScenarioConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface LoadUITestScenarioConfig
{
	default Object getProjectId(  ) { return null; }
	default void setProjectId( String arg0 ) { }
	default void setId( Object arg0 ) { }
	default Object getScenarioId(  ) { return null; }
	default void setScenarioId( Object arg0 ) { }
	default void setName( Object arg0 ) { }
	default Object getName(  ) { return null; }
}
