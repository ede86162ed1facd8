// Stand-in for the host application's LoadTestScenarioModelItem (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.load;

public interface LoadTestScenarioModelItem
{
	default com.eviware.soapui.model.load.LoadTestModelItem getParent(  ) { return null; }
	default Object getScenarioId(  ) { return null; }
	default com.eviware.soapui.config.LoadUITestScenarioConfig getConfig(  ) { return null; }
}
