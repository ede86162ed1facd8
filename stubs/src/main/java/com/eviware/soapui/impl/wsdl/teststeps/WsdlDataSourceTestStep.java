// Stand-in for the host application's WsdlDataSourceTestStep (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps;

public class WsdlDataSourceTestStep
{
	public static final String SHARED = "SHARED";
	public static final String RESTARTSHARED = "RESTARTSHARED";
	public static final String STOP_DATASOURCE_EXHAUSTED = "STOP_DATASOURCE_EXHAUSTED";
	public boolean isShared(  ) { return false; }
}
