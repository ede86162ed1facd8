// Stand-in for the host application's SearchStateListener (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.util.search;

public class SearchStateListener
{
	public SearchStateListener()
	{
	}
}
