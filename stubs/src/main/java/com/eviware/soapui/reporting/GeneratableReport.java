// Stand-in for the host application's GeneratableReport (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting;

public interface GeneratableReport
{
	default Object getName(  ) { return null; }
	default java.lang.String[] generate( Object arg0, String[] arg1, String arg2 ) { return null; }
	default void release(  ) { }
}
