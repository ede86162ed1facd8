// Stand-in for the host application's ModelItemDeletionMessage (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core.event;

public class ModelItemDeletionMessage
{
	public ModelItemDeletionMessage()
	{
	}
	public ModelItemDeletionMessage( Object arg0 )
	{
	}
}
