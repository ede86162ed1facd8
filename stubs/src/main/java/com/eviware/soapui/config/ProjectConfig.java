// Stand-in for the host application's saved project (plain fields, no schema): its version and the
// load tests it holds.
package com.eviware.soapui.config;

import java.util.ArrayList;
import java.util.List;

public class ProjectConfig
{
	private String projectVersion = "1";
	private final List<LoadUITestConfig> loadUiTestList = new ArrayList<LoadUITestConfig>();

	public String getProjectVersion()
	{
		return projectVersion;
	}

	public void setProjectVersion( String projectVersion )
	{
		this.projectVersion = projectVersion;
	}

	public List<LoadUITestConfig> getLoadUiTestList()
	{
		return loadUiTestList;
	}

	public LoadUITestConfig addNewLoadUiTest()
	{
		LoadUITestConfig test = new LoadUITestConfig();
		loadUiTestList.add( test );
		return test;
	}
}
