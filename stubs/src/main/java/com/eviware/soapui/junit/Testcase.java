// Stand-in for the host application's Testcase (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.junit;

public interface Testcase
{
	default void setPackage( String arg0 ) { }
	default com.eviware.soapui.junit.FailureDocument.Failure addNewFailure(  ) { return null; }
}
