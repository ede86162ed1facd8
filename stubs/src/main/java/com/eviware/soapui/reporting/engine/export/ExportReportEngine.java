// Stand-in for the host application's data export engine: the export reports registered through
// ReportEngineRegistry-style functions; the plain CSV/XML export (PlainReportEngine) from the start.
package com.eviware.soapui.reporting.engine.export;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import com.eviware.soapui.reporting.GeneratableReport;
import com.eviware.soapui.reporting.ModelItemReport;
import com.eviware.soapui.reporting.engine.PlainReportEngine;

public class ExportReportEngine
{
	private static final List<Function<ModelItemReport, GeneratableReport>> exporters = new CopyOnWriteArrayList<Function<ModelItemReport, GeneratableReport>>();

	static
	{
		register( PlainReportEngine.export() );
	}

	public static void register( Function<ModelItemReport, GeneratableReport> exporter )
	{
		exporters.add( exporter );
	}

	public List<GeneratableReport> getGeneratableReports( ModelItemReport report )
	{
		List<GeneratableReport> reports = new ArrayList<GeneratableReport>();
		for( Function<ModelItemReport, GeneratableReport> exporter : exporters )
			reports.add( exporter.apply( report ) );
		return reports;
	}
}
