// Stand-in for the host application's UniqueUserIdentifier (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core;

public class UniqueUserIdentifier
{
	public static com.welvitro.ready.core.UniqueUserIdentifier getInstance(  ) { return null; }
}
