package com.eviware.loadui.impl.conversion;

import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * A host project registered with the conversion service, with the project version it had then.
 */
public class HashToProjectEntry
{
	private final String projectVersion;
	private final WsdlProject wsdlProject;

	public HashToProjectEntry( String projectVersion, WsdlProject wsdlProject )
	{
		this.projectVersion = projectVersion;
		this.wsdlProject = wsdlProject;
	}

	public WsdlProject getWsdlProject()
	{
		return wsdlProject;
	}

	public String getProjectVersion()
	{
		return projectVersion;
	}

	/**
	 * Whether the project still has the version it was registered with (it was not changed since).
	 */
	public boolean isHashCodeValid()
	{
		String current = ( ( ProjectConfig )wsdlProject.getConfig() ).getProjectVersion();
		// Two null versions count as equal, and a version appearing or vanishing counts as a
		// change.
		return current == null ? projectVersion == null : current.equals( projectVersion );
	}
}
