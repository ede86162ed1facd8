// Stand-in for the host application's SearchField (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.util.search;

public class SearchField
{
	public SearchField()
	{
	}
	public SearchField( com.welvitro.ready.util.search.SearchStateListener arg0 )
	{
	}
}
