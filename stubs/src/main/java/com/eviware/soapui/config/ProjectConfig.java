// Stand-in for the host application's ProjectConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface ProjectConfig
{
	default java.lang.String getProjectVersion(  ) { return null; }
	default com.eviware.soapui.config.LoadUITestConfig addNewLoadUiTest(  ) { return null; }
}
