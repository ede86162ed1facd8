/*
 * Singleton that turns load-test data into report files on disk. Each public method builds a
 * report filler from the license service, fills the report model from the statistics providers,
 * and then generates that model in one format into an output folder. Reports are produced either
 * by finding a registry report whose name matches exactly, or by taking the first report an export
 * engine offers. Generation fails unless a file exists at the first returned path, and every
 * report obtained for the attempt is released afterwards.
 */
package com.eviware.loadui.impl.reporting;

import com.eviware.loadui.api.reporting.LoadUIReportFiller;
import com.eviware.loadui.api.reporting.LoadUIReportingManager;
import com.eviware.loadui.api.statistics.StatisticsProvider;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.reporting.GeneratableReport;
import com.eviware.soapui.reporting.ModelItemReport;
import com.eviware.soapui.reporting.ReportEngineRegistry;
import com.eviware.soapui.reporting.engine.export.ExportReportEngine;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.license.api.LicenseManagerService;

import java.util.ArrayList;
import java.util.List;

import org.h2.store.fs.FileUtils;

public class LoadUIReportingManagerImpl implements LoadUIReportingManager
{
	/**
	 * Source of localized error text, looked up by key in the generation failure path.
	 */
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUIReportingManagerImpl.class );

	/**
	 * Created eagerly when the class loads; with the constructor private, this is the only
	 * instance.
	 */
	private static final LoadUIReportingManagerImpl instance = new LoadUIReportingManagerImpl();

	/**
	 * These names must equal a registry report's name exactly, since lookup uses case-sensitive
	 * equals.
	 */
	private final static String TEST_REPORT_NAME = "Load Test Report";
	private final static String TEST_STATISTICS_REPORT_NAME = "Load Test Statistics Report";

	private LoadUIReportingManagerImpl()
	{
	}

	public static LoadUIReportingManagerImpl instance()
	{
		return instance;
	}

	/**
	 * Linear scan that returns the first report whose name equals reportName, or null when none
	 * matches or the array is empty.
	 */
	private GeneratableReport getGeneratableReport( final GeneratableReport[] reports, final String reportName )
	{
		for( final GeneratableReport report : reports )
		{
			if( report.getName().equals( reportName ) )
			{
				return report;
			}
		}

		return null;
	}

	/**
	 * Used only to build the error message when no matching report exists.
	 */
	private final static String TEST_REPORT_DISPLAY_NAME = "test report";
	private final static String TEST_STATISTICS_REPORT_DISPLAY_NAME = "test statistics report";

	private void createReport( final ModelItemReport report, final String reportName, final String displayName,
			final String format, final String outputFolder ) throws Exception
	{
		// Fetched before the try block so the finally block can release the whole set; if this
		// call throws, there is nothing to release.
		GeneratableReport[] availableReports = ReportEngineRegistry.getAvailableReports( report );

		try
		{
			final GeneratableReport generatableReport = getGeneratableReport( availableReports, reportName );
			// Null means the registry offered no report with this exact name for the model item.
			if( generatableReport == null )
			{
				throw new Exception( String.format( "Unable to create the %s of the format %s.", displayName, format ) );
			}

			// Exactly one format is requested, so only the first returned path is checked.
			String[] generated = generatableReport.generate( report.getModelItem().getSettings(), new String[] { format }, outputFolder );
			// An empty result, an empty or null path, or a path with no file on disk all count as
			// failure.
			if( generated.length == 0 || StringUtils.isNullOrEmpty( generated[0] ) || !FileUtils.exists( generated[0] ) )
			{
				throw new Exception( messages.get( "LoadUIReport.GeneralError" ) );
			}
		}
		finally
		{
			// Releases every available report, not only the one used, whether generation succeeded
			// or threw.
			for( GeneratableReport r : availableReports )
			{
				r.release();
			}
		}
	}

	private void exportReport( final ModelItemReport report, final String reportName, final String displayName,
			final String format, final String outputFolder ) throws Exception
	{
		ExportReportEngine engine = new ExportReportEngine();
		List<GeneratableReport> list = new ArrayList<GeneratableReport>();
		// The engine's reports are copied into an array so the finally block can release them the
		// same way createReport does.
		list.addAll( engine.getGeneratableReports( report ) );
		final GeneratableReport[] reports = list.toArray( new GeneratableReport[list.size()] );

		try
		{
			if( reports.length == 0 )
			{
				throw new Exception( String.format( "Unable to create the %s of the format %s.", displayName, format ) );
			}

			// Only the first offered report is generated; any others are still released below.
			GeneratableReport rpt = reports[0];
			String[] generated = rpt.generate( report.getModelItem().getSettings(), new String[] { format }, outputFolder );
			if( generated.length == 0 || StringUtils.isNullOrEmpty( generated[0] ) || !FileUtils.exists( generated[0] ) )
			{
				throw new Exception( "Unable to export data." );
			}
		}
		finally
		{
			for( GeneratableReport r : reports )
			{
				r.release();
			}
		}
	}

	@Override
	public void createTestReport( final LoadTestFacade loadTest, final List<StatisticsProvider> statisticsProviders,
			final LicenseManagerService licenseManagerService, final String format, final String outputFolder )
			throws Exception
	{
		// Filling must happen before generation, because generation works from the report model
		// this step populates.
		final LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( licenseManagerService );
		reportFiller.fillTestReport( statisticsProviders, loadTest );
		// The cast throws ClassCastException if the load test's model item is not of the cast
		// type.
		createReport( ( ( LoadUITestPro )loadTest.getLoadTestModelItem() ).getTestReport(), TEST_REPORT_NAME,
				TEST_REPORT_DISPLAY_NAME, format, outputFolder );
	}

	@Override
	public void createTestStatisticsReport( final LoadTestFacade loadTest, final LoadUITestPro loadUITestPro,
			final String version, final List<StatisticsProvider> statisticsProviders,
			final LicenseManagerService licenseManagerService, final String format, final String outputFolder )
			throws Exception
	{
		final LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( licenseManagerService );
		// The version string is passed only to the filler, not to generation.
		reportFiller.fillTestStatisticsReport( version, statisticsProviders, loadUITestPro, loadTest );
		createReport( loadUITestPro.getStatisticsReport(), TEST_STATISTICS_REPORT_NAME,
				TEST_STATISTICS_REPORT_DISPLAY_NAME, format, outputFolder );
	}

	@Override
	public void exportTestReport( final LoadTestFacade loadTest, final List<StatisticsProvider> statisticsProviders,
			final LicenseManagerService licenseManagerService, final String format, final String outputFolder )
			throws Exception
	{
		final LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( licenseManagerService );
		// Fills the same report model as createTestReport, but then writes it through the export
		// engine instead of the named registry report.
		reportFiller.fillTestReport( statisticsProviders, loadTest );
		exportReport( ( ( LoadUITestPro )loadTest.getLoadTestModelItem() ).getTestReport(), TEST_REPORT_NAME,
				TEST_REPORT_DISPLAY_NAME, format, outputFolder );
	}
}
