// Stand-in for the host application's ReadyApiActions (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.analytics;

public class ReadyApiActions
{
	public static final String RUN_LOAD_TEST_FROM_TESTRUNNER = "RUN_LOAD_TEST_FROM_TESTRUNNER";
	public static final String CREATE_REPORT_LOAD = "CREATE_REPORT_LOAD";
	public static final String RUN_LOAD_TEST = "RUN_LOAD_TEST";
	public static final String STOP_LOAD_TEST = "STOP_LOAD_TEST";
	public static final String DISTRIBUTION_ADD_AGENT = "DISTRIBUTION_ADD_AGENT";
	public static final String DISTRIBUTION_REMOVE_AGENT = "DISTRIBUTION_REMOVE_AGENT";
	public static final String DISTRIBUTION_ADD_SCENARIO = "DISTRIBUTION_ADD_SCENARIO";
	public static final String DISTRIBUTION_REMOVE_SCENARIO = "DISTRIBUTION_REMOVE_SCENARIO";
	public static final String MONITORS_ADD_SERVER = "MONITORS_ADD_SERVER";
	public static final String MONITORS_ADD_MONITOR = "MONITORS_ADD_MONITOR";
	public static final String MONITORS_CLONE_MONITOR = "MONITORS_CLONE_MONITOR";
	public static final String MONITORS_REMOVE_SERVER = "MONITORS_REMOVE_SERVER";
	public static final String MONITORS_REMOVE_MONITOR = "MONITORS_REMOVE_MONITOR";
	public static final String SCALE_Y_AXIS_EQUALLY = "SCALE_Y_AXIS_EQUALLY";
	public static final String STATISTICS_COMPARE_EXECUTIONS = "STATISTICS_COMPARE_EXECUTIONS";
	public static final String DISTRIBUTION_ADD_CLOUD_AGENT = "DISTRIBUTION_ADD_CLOUD_AGENT";
	public static final String START_QUICK_NEW_LOAD_TEST_WIZARD = "START_QUICK_NEW_LOAD_TEST_WIZARD";
	public static final String COMMAND_LINE_RUNNER = "COMMAND_LINE_RUNNER";
}
