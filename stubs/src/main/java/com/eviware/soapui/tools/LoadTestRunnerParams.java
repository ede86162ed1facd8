// Stand-in for the host application's command-line parameters of a load test run: the values the host's
// command line read, handed to the program's runner as LoadUITestParams.
package com.eviware.soapui.tools;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import com.eviware.loadui.cmd.LoadUITestParams;

public class LoadTestRunnerParams implements LoadUITestParams
{
	final Map<String, String[]> agents = new LinkedHashMap<String, String[]>();
	Boolean local = false;
	String environment;
	String users;
	String[] limits;
	String reportsDirectory;
	ReportFormat reportsFormat = ReportFormat.getDefault();
	String[] statisticsPages;
	String abort;
	Properties rawDataExport;
	String loadTestName;
	Integer timeout;
	Properties systemProperties;
	Properties globalProperties;
	Properties projectProperties;
	boolean generateJUnitReport;
	boolean groupJUnitReportByAssertions;

	public Map<String, String[]> getAgents()
	{
		return agents;
	}

	public Boolean getLocal()
	{
		return local;
	}

	public String getEnvironment()
	{
		return environment;
	}

	public String getUsers()
	{
		return users;
	}

	public String[] getLimits()
	{
		return limits;
	}

	public String getReportsDirectory()
	{
		return reportsDirectory;
	}

	public ReportFormat getReportsFormat()
	{
		return reportsFormat;
	}

	public String[] getStatisticsPages()
	{
		return statisticsPages;
	}

	public String getAbort()
	{
		return abort;
	}

	public Properties getRawDataExport()
	{
		return rawDataExport;
	}

	public String getLoadTestName()
	{
		return loadTestName;
	}

	public Integer getTimeout()
	{
		return timeout;
	}

	public Properties getSystemProperties()
	{
		return systemProperties;
	}

	public Properties getGlobalProperties()
	{
		return globalProperties;
	}

	public Properties getProjectProperties()
	{
		return projectProperties;
	}

	public boolean getGenerateJUnitReport()
	{
		return generateJUnitReport;
	}

	public boolean getGroupJUnitReportByAssertions()
	{
		return groupJUnitReportByAssertions;
	}
}
