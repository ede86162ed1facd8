// Stand-in for the host application's test step.
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;

public interface TestStep extends ModelItem
{
	String getLabel();

	boolean isDisabled();
}
