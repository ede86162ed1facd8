// Stand-in for the host application's JLogList (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.log;

public interface JLogList
{
	default void setLevel( Object arg0 ) { }
}
