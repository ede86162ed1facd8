// Stand-in for the host application's PointData (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting.reports.common;

public class PointData
{
	public static java.util.List<java.lang.String> getNormalizedTimeLine( Object arg0, Object arg1, boolean arg2 ) { return null; }
	public Object getxValue(  ) { return null; }
	public Object getyValue(  ) { return null; }
}
