/*
 * Builds and exports load test reports. Each public entry point first has a LoadUIReportFillerImpl
 * fill a model item's report with data from the given execution and statistics providers. It then
 * hands that report to a private helper that generates output in the requested format under the
 * target. Creating a report looks up a named template among the reports the registry offers, while
 * exporting takes the first report an export engine offers. Both helpers release every report they
 * obtained, even on failure, and treat a missing or empty first output path as an error.
 */
package com.eviware.loadui.impl.reporting;

import com.eviware.loadui.api.reporting.LoadUIReportFiller;
import com.eviware.loadui.api.reporting.LoadUIReportingManager;
import com.eviware.loadui.api.statistics.StatisticsProvider;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.reporting.GeneratableReport;
import com.eviware.soapui.reporting.ModelItemReport;
import com.eviware.soapui.reporting.ReportEngineRegistry;
import com.eviware.soapui.reporting.engine.export.ExportReportEngine;
import com.eviware.soapui.reporting.support.ReportTemplate;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.load.facade.LoadTestFacade;

import java.util.ArrayList;
import java.util.List;

import org.h2.store.fs.FileUtils;

public class LoadUIReportingManagerImpl implements LoadUIReportingManager
{
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUIReportingManagerImpl.class );
	/**
	 * Created before the name constants below are set; this order works only because the empty
	 * constructor reads no other static field.
	 */
	private static final LoadUIReportingManagerImpl INSTANCE = new LoadUIReportingManagerImpl();
	private static final String TEST_REPORT_NAME = messages.get( "LoadUIReportingManagerImpl.LoadTestReport.Name" );
	private static final String TEST_STATISTICS_REPORT_NAME = messages
			.get( "LoadUIReportingManagerImpl.LoadTestStatisticsReport.Name" );
	private static final String TEST_REPORT_DISPLAY_NAME = "test report";
	private static final String TEST_STATISTICS_REPORT_DISPLAY_NAME = "test statistics report";

	private LoadUIReportingManagerImpl()
	{
	}

	public static LoadUIReportingManagerImpl instance()
	{
		return INSTANCE;
	}

	/**
	 * Linear search by exact, case-sensitive name that returns the first match, or null when no
	 * report has that name; createReport turns null into an exception.
	 */
	private GeneratableReport getGeneratableReport( final GeneratableReport[] reports, final String reportName )
	{
		for( GeneratableReport report : reports )
		{
			if( report.getName().equals( reportName ) )
			{
				return report;
			}
		}

		return null;
	}

	private void createReport( final ModelItemReport report, final String reportName, final String displayName,
			final String format, final String target ) throws Exception
	{
		// Obtained before the try block so the finally block can release all of them, including
		// those not chosen.
		final GeneratableReport[] availableReports = ReportEngineRegistry.getAvailableReports( report );

		try
		{
			final GeneratableReport generatableReport = getGeneratableReport( availableReports, reportName );
			if( generatableReport == null )
			{
				throw new Exception( String.format( "Unable to create the %s of the format %s.", displayName, format ) );
			}

			final String[] paths = generatableReport.generate( report.getModelItem().getSettings(),
					new String[] { format }, target );
			// Generation counts as failed when no path comes back, when the first path is null or
			// empty, or when nothing exists at it; only the first path is checked.
			if( paths.length == 0 || StringUtils.isNullOrEmpty( paths[0] ) || !FileUtils.exists( paths[0] ) )
			{
				throw new Exception( messages.get( "LoadUIReport.GeneralError" ) );
			}
		}
		finally
		{
			// Runs on success and failure alike, for every available report, not just the one
			// used.
			for( GeneratableReport generatableReport : availableReports )
			{
				generatableReport.release();
			}
		}
	}

	private void exportReport( final ModelItemReport report, final String displayName, final String format,
			final String target ) throws Exception
	{
		final ExportReportEngine engine = new ExportReportEngine();
		final List<GeneratableReport> reports = new ArrayList<GeneratableReport>();
		reports.addAll( engine.getGeneratableReports( report ) );
		// Copied into an array so the same release loop as in createReport applies; an empty list
		// leads to the exception below with nothing to release.
		final GeneratableReport[] availableReports = reports.toArray( new GeneratableReport[reports.size()] );

		try
		{
			if( availableReports.length == 0 )
			{
				throw new Exception( String.format( "Unable to create the %s of the format %s.", displayName, format ) );
			}

			// Only the first report from the export engine is used; any others are just released.
			final GeneratableReport generatableReport = availableReports[0];
			final String[] paths = generatableReport.generate( report.getModelItem().getSettings(),
					new String[] { format }, target );
			if( paths.length == 0 || StringUtils.isNullOrEmpty( paths[0] ) || !FileUtils.exists( paths[0] ) )
			{
				throw new Exception( "Unable to export data." );
			}
		}
		finally
		{
			for( GeneratableReport generatableReport : availableReports )
			{
				generatableReport.release();
			}
		}
	}

	@Override
	public void createTestReport( final LoadTestFacade loadTestFacade, final Execution execution,
			final List<StatisticsProvider> providers, final String format, final String target ) throws Exception
	{

		// The filler is built with the facade's last execution, while fillTestReport receives the
		// execution passed in, so the two may differ.
		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( loadTestFacade,
				loadTestFacade.getLastExecution() );
		reportFiller.fillTestReport( loadTestFacade, execution, providers );

		// The model item is cast through Object to LoadUITestPro, so a model item of another type
		// throws ClassCastException after filling but before any generation. The template name is
		// mapped through getOldReportName before the lookup.
		createReport( ( ( LoadUITestPro )( Object )loadTestFacade.getLoadTestModelItem() ).getTestReport(),
				ReportTemplate.getOldReportName( TEST_REPORT_NAME ), TEST_REPORT_DISPLAY_NAME, format, target );
	}

	@Override
	public void createTestStatisticsReport( final LoadTestFacade loadTestFacade, final LoadUITestPro loadTest,
			final Execution execution, final String title, final List<StatisticsProvider> providers,
			final String format, final String target ) throws Exception
	{
		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( loadTestFacade,
				loadTestFacade.getLastExecution() );
		reportFiller.fillTestStatisticsReport( loadTest, loadTestFacade, execution, title, providers );

		// Uses the statistics report of the loadTest argument rather than one taken from the
		// facade.
		createReport( loadTest.getStatisticsReport(), ReportTemplate.getOldReportName( TEST_STATISTICS_REPORT_NAME ),
				TEST_STATISTICS_REPORT_DISPLAY_NAME, format, target );
	}

	@Override
	public void exportTestReport( final LoadTestFacade loadTestFacade, final Execution execution,
			final List<StatisticsProvider> providers, final String format, final String target ) throws Exception
	{

		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( loadTestFacade,
				loadTestFacade.getLastExecution() );
		reportFiller.fillTestReport( loadTestFacade, execution, providers );

		// Fills the report the same way as createTestReport, but sends it through the export
		// engine, so no template name is looked up.
		exportReport( ( ( LoadUITestPro )( Object )loadTestFacade.getLoadTestModelItem() ).getTestReport(),
				TEST_REPORT_DISPLAY_NAME, format, target );
	}
}
