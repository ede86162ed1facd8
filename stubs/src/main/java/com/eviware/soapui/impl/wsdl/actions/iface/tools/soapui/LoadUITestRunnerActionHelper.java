// Stand-in for the host application's helper of the load-test runner dialog: the statistics groups of a
// load test that the runner can export.
package com.eviware.soapui.impl.wsdl.actions.iface.tools.soapui;

import java.util.List;

import com.eviware.soapui.model.load.LoadTestModelItem;

public interface LoadUITestRunnerActionHelper
{
	List<String> getLoadTestStatistics( LoadTestModelItem loadTestModelItem );
}
