// Stand-in for the host application's LoadUIScenarioTestResultsData (plain: the members our code calls; set values are
// kept): a scenario's results, the test results with the scenario's load profile.
package com.eviware.soapui.reporting.reports.loadui.model;

public class LoadUIScenarioTestResultsData extends LoadUITestResultsData
{
	private Object profile;
	private Object profileIconPath;
	private Object targetsNumber;
	private Object vUsNumber;
	private Object profileDescription;
	public LoadUIScenarioTestResultsData()
	{
	}
	public void setProfile( Object arg0 ) { this.profile = arg0; }
	public Object getProfile() { return profile; }
	public void setProfileIconPath( Object arg0 ) { this.profileIconPath = arg0; }
	public Object getProfileIconPath() { return profileIconPath; }
	public void setTargetsNumber( Object arg0 ) { this.targetsNumber = arg0; }
	public Object getTargetsNumber() { return targetsNumber; }
	public void setVUsNumber( Object arg0 ) { this.vUsNumber = arg0; }
	public Object getVUsNumber() { return vUsNumber; }
	public void setProfileDescription( Object arg0 ) { this.profileDescription = arg0; }
	public Object getProfileDescription() { return profileDescription; }
}
