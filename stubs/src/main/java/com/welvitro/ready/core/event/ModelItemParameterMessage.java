// Stand-in for the host application's ModelItemParameterMessage (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core.event;

public class ModelItemParameterMessage
{
	public ModelItemParameterMessage()
	{
	}
	public ModelItemParameterMessage( com.eviware.soapui.model.load.LoadTestModelItem arg0, String arg1, Object arg2 )
	{
	}
}
