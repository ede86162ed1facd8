// Stand-in for the host application's InspectableSelectedMessage (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.messages;

public class InspectableSelectedMessage
{
	public InspectableSelectedMessage()
	{
	}
	public InspectableSelectedMessage( Object arg0 )
	{
	}
}
