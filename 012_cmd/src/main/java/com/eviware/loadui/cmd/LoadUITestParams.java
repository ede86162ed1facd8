/*
 * Read-only contract for the settings of one command-line test run: agents, local mode, limits,
 * reports, property sets and JUnit report flags.
 */
package com.eviware.loadui.cmd;

import java.util.Map;
import java.util.Properties;

public interface LoadUITestParams
{
	public static enum ReportFormat
	{
		/**
		 * Only UNKNOWN has a display name that differs from its constant name.
		 */
		UNKNOWN( "Unknown" ), PDF( "PDF" ), XLS( "XLS" ), HTML( "HTML" ), RTF( "RTF" ), CSV( "CSV" ), TXT( "TXT" ), XML(
				"XML" );

		private String name;

		private ReportFormat( String name )
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		/**
		 * PDF is the format to fall back on when none is chosen.
		 */
		public static ReportFormat getDefault()
		{
			return PDF;
		}

	}

	Map<String, String[]> getAgents();

	Boolean getLocal();

	String getEnvironment();

	String getUsers();

	String[] getLimits();

	String getReportsDirectory();

	ReportFormat getReportsFormat();

	String[] getStatisticsPages();

	String getAbort();

	Properties getRawDataExport();

	String getLoadTestName();

	/**
	 * Agent reconnection timeout in seconds; null when not set.
	 */
	Integer getTimeout();

	Properties getSystemProperties();

	Properties getGlobalProperties();

	Properties getProjectProperties();

	/**
	 * Unlike getLocal, the JUnit flags are primitives, so they cannot be null.
	 */
	boolean getGenerateJUnitReport();

	boolean getGroupJUnitReportByAssertions();
}
