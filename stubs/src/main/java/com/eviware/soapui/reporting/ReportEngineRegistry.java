// Stand-in for the host application's report engines: the report makers registered for model item
// reports. The host's two load test reports are registered from the start, written by the plain
// report engine stand-in (PlainReportEngine).
package com.eviware.soapui.reporting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import com.eviware.soapui.reporting.engine.PlainReportEngine;

public class ReportEngineRegistry
{
	private static final List<Function<ModelItemReport, GeneratableReport>> engines = new CopyOnWriteArrayList<Function<ModelItemReport, GeneratableReport>>();

	static
	{
		register( PlainReportEngine.report( "Load test report" ) );
		register( PlainReportEngine.report( "Load test statistics report" ) );
	}

	public static void register( Function<ModelItemReport, GeneratableReport> engine )
	{
		engines.add( engine );
	}

	/** One report per registered engine, made for this model item report. */
	public static GeneratableReport[] getAvailableReports( ModelItemReport report )
	{
		GeneratableReport[] reports = new GeneratableReport[engines.size()];
		for( int i = 0; i < reports.length; i++ )
			reports[i] = engines.get( i ).apply( report );
		return reports;
	}
}
