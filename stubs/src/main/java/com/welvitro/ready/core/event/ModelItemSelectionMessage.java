// Stand-in for the host application's ModelItemSelectionMessage (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core.event;

public class ModelItemSelectionMessage
{
	public ModelItemSelectionMessage()
	{
	}
	public ModelItemSelectionMessage( com.eviware.soapui.model.load.LoadTestModelItem arg0, Object arg1 )
	{
	}
}
