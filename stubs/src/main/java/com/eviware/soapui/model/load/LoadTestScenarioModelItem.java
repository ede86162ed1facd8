// Stand-in for the host application's scenario item under a load test in the project tree.
package com.eviware.soapui.model.load;

import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.model.ModelItem;

public interface LoadTestScenarioModelItem extends ModelItem
{
	LoadTestModelItem getParent();

	LoadUITestScenarioConfig getConfig();

	String getScenarioId();
}
