/*
 * Holds shared string constants for script integration. They fall into three groups: listener hook
 * keys of the form LoadTestRunListener.<event>, short variable names such as testRunner, context
 * and log, and fully qualified names of runner, context, step result, step and logger types. The
 * class has no methods, so callers use the constants directly as plain string values.
 */
package com.welvitro.load.script;

public class LoadUIScripts {
	/**
	 * The nine hook keys cover the before and after events for a load test, a test case and a test
	 * step, plus the load test started and stopped events.
	 */
	public final static String LOAD_TEST_RUN_LISTENER_AFTER_LOAD_TEST = "LoadTestRunListener.afterLoadTest";
	/**
	 * This one is a type name, not a hook key, even though it sits among the hook keys.
	 */
	public final static String COM_EVIWARE_SOAPUI_MODEL_TESTSUITE_LOAD_TEST_RUNNER = "com.eviware.soapui.model.testsuite.LoadTestRunner";
	public final static String LOAD_TEST_RUN_LISTENER_AFTER_TEST_CASE = "LoadTestRunListener.afterTestCase";
	public final static String LOAD_TEST_RUN_LISTENER_AFTER_TEST_STEP = "LoadTestRunListener.afterTestStep";
	public final static String LOAD_TEST_RUN_LISTENER_BEFORE_LOAD_TEST = "LoadTestRunListener.beforeLoadTest";
	public final static String LOAD_TEST_RUN_LISTENER_BEFORE_TEST_CASE = "LoadTestRunListener.beforeTestCase";
	public final static String LOAD_TEST_RUN_LISTENER_BEFORE_TEST_STEP = "LoadTestRunListener.beforeTestStep";
	public final static String LOAD_TEST_RUN_LISTENER_LOAD_TEST_STARTED = "LoadTestRunListener.loadTestStarted";
	public final static String LOAD_TEST_RUN_LISTENER_LOAD_TEST_STOPPED = "LoadTestRunListener.loadTestStopped";
	/**
	 * These are bare identifiers, not qualified names, so they suit use as lookup keys or script
	 * variable names.
	 */
	public final static String TEST_RUNNER = "testRunner";
	public final static String RUN_CONTEXT = "runContext";
	public final static String VIRT_RUNNER = "virtRunner";
	public final static String LOAD_TEST_RUNNER = "loadTestRunner";
	public final static String CONTEXT = "context";
	public final static String LOG = "log";
	public final static String TEST_STEP = "testStep";
	public final static String TEST_STEP_RESULT = "testStepResult";
	/**
	 * These are fully qualified type names written as text, so no class loading is involved in
	 * holding them.
	 */
	public final static String ORG_APACHE_LOG4J_LOGGER = "org.apache.logging.log4j.Logger";
	public final static String COM_EVIWARE_SOAPUI_MODEL_TESTSUITE_LOAD_TEST_RUN_CONTEXT = "com.eviware.soapui.model.testsuite.LoadTestRunContext";
	public final static String COM_EVIWARE_SOAPUI_MODEL_TESTSUITE_TEST_CASE_RUNNER = "com.eviware.soapui.model.testsuite.TestCaseRunner";
	public final static String COM_EVIWARE_SOAPUI_MODEL_TESTSUITE_TEST_CASE_RUN_CONTEXT = "com.eviware.soapui.model.testsuite.TestCaseRunContext";
	public final static String COM_EVIWARE_SOAPUI_MODEL_TESTSUITE_TEST_STEP_RESULT = "com.eviware.soapui.model.testsuite.TestStepResult";
	public final static String COM_EVIWARE_SOAPUI_MODEL_TESTSUITE_TEST_STEP = "com.eviware.soapui.model.testsuite.TestStep";
	/**
	 * Its value names the LoadUITestRunner interface in this same package.
	 */
	public final static String COM_SMARTBEAR_LOAD_SCRIPT_LOAD_UITEST_RUNNER = "com.welvitro.load.script.LoadUITestRunner";
	public final static String COM_EVIWARE_SOAPUI_READY_VIRT_READY_API_VIRT_RUNNER = "com.eviware.soapui.ready.virt.ReadyApiVirtRunner";
}
