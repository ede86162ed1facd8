// Stand-in for the host application's CreateReportAction (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.actions.testcase;

public class CreateReportAction
{
	public CreateReportAction()
	{
	}
	public CreateReportAction( Object arg0, Object arg1, Object arg2 )
	{
	}
	public void actionPerformed( Object arg0 ) { }
}
