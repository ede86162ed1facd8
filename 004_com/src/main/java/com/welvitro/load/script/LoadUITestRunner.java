/*
 * A load test runner that also exposes scenarios, each of which holds indexed targets.
 */
package com.welvitro.load.script;

import com.eviware.soapui.model.testsuite.LoadTestRunner;

public interface LoadUITestRunner extends LoadTestRunner {
	LoadUIScenarios getScenarios();
}
