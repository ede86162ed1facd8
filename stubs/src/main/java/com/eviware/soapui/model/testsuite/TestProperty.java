// Stand-in for the host application's named property of a project or test item.
package com.eviware.soapui.model.testsuite;

public interface TestProperty
{
	String getName();

	String getValue();
}
