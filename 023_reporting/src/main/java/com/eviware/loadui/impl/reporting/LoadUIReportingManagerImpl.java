/*
 * Produces load-test reports as files. Each public method first builds a LoadUIReportFillerImpl
 * from the load test and its last execution, and fills the report data. It then picks a report
 * generator and writes the requested format to the given file. createReport looks up a named
 * template among the generators registered for the report, while exportReport takes the first
 * generator from a new ExportReportEngine. Both treat an empty result, an empty path or a missing
 * file as failure, and release every generator they obtained even when generation throws.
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
import com.welvitro.ready.license.api.LicenseManagerService;

import java.util.ArrayList;
import java.util.List;

import org.h2.store.fs.FileUtils;

public class LoadUIReportingManagerImpl implements LoadUIReportingManager
{
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUIReportingManagerImpl.class );
	/**
	 * Created eagerly, and the constructor is private, so instance() is the only way to reach the
	 * manager, which keeps no state between calls.
	 */
	private static final LoadUIReportingManagerImpl instance = new LoadUIReportingManagerImpl();

	/**
	 * Template names come from the message bundle and pass through ReportTemplate.getOldReportName
	 * before matching a generator; the display names below appear only in error messages.
	 */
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
		return instance;
	}

	/**
	 * Linear search by exact, case-sensitive name that returns the first match; null means no
	 * template of that name, which createReport turns into an exception.
	 */
	private GeneratableReport getGeneratableReport( GeneratableReport[] availableReports, String reportName )
	{
		for( GeneratableReport generatableReport : availableReports )
		{
			if( generatableReport.getName().equals( reportName ) )
				return generatableReport;
		}

		return null;
	}

	private void createReport( ModelItemReport report, String reportName, String reportDisplayName, String format,
			String file ) throws Exception
	{
		// Obtained before the try, so a failing lookup leaves nothing to release; after it
		// succeeds, the finally block releases every report in the array, selected or not.
		GeneratableReport[] availableReports = ReportEngineRegistry.getAvailableReports( report );

		try
		{
			GeneratableReport generatableReport = getGeneratableReport( availableReports, reportName );

			if( generatableReport == null )
				throw new Exception( String.format( "Unable to create the %s of the format %s.", reportDisplayName,
						format ) );

			// The generator gets the model item's settings, a one-element format array and the
			// target file, and returns the paths it wrote; only the first path is checked.
			String[] generate = generatableReport.generate( report.getModelItem().getSettings(),
					new String[] { format }, file );

			// Success needs a non-empty first path that exists on disk; for example, an empty
			// array or a path whose file was never written both raise the general error message.
			if( generate.length == 0 || StringUtils.isNullOrEmpty( generate[0] ) || !FileUtils.exists( generate[0] ) )
			{
				throw new Exception( messages.get( "LoadUIReport.GeneralError" ) );
			}
		}
		finally
		{
			for( GeneratableReport report2 : availableReports )
			{
				report2.release();
			}
		}
	}

	private void exportReport( ModelItemReport report, String reportDisplayName, String format, String file )
			throws Exception
	{
		ExportReportEngine exportReportEngine = new ExportReportEngine();
		List<GeneratableReport> exportReports = new ArrayList<GeneratableReport>();
		exportReports.addAll( exportReportEngine.getGeneratableReports( report ) );

		// Copied into an array so the finally block can release them the same way createReport
		// does.
		GeneratableReport[] exportGeneratableReports = exportReports.toArray( new GeneratableReport[exportReports
				.size()] );
		try
		{

			// Only the first export generator is used; any others are still released below.
			if( exportGeneratableReports.length == 0 )
				throw new Exception( String.format( "Unable to create the %s of the format %s.", reportDisplayName,
						format ) );

			String[] generate = exportGeneratableReports[0].generate( report.getModelItem().getSettings(),
					new String[] { format }, file );

			if( generate.length == 0 || StringUtils.isNullOrEmpty( generate[0] ) || !FileUtils.exists( generate[0] ) )
				throw new Exception( "Unable to export data." );

		}
		finally
		{
			for( GeneratableReport report2 : exportGeneratableReports )
			{
				report2.release();
			}
		}
	}

	@Override
	public void createTestReport( LicenseManagerService licenseManagerService, LoadTestFacade loadTest,
			Execution overview, List<StatisticsProvider> statisticsProviders, String format, String file )
			throws Exception
	{
		// The report data are filled before generation. The filler is built from the test and its
		// last execution, while overview and the providers go to the fill call.
		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( loadTest, loadTest.getLastExecution() );

		reportFiller.fillTestReport( loadTest, overview, statisticsProviders );

		// Cast needed to reach getTestReport; a model item of another type fails here with
		// ClassCastException.
		final LoadUITestPro loadTestModelItem = (LoadUITestPro)loadTest.getLoadTestModelItem();

		createReport( loadTestModelItem.getTestReport(), ReportTemplate.getOldReportName( TEST_REPORT_NAME ),
				TEST_REPORT_DISPLAY_NAME, format, file );
	}

	/**
	 * Unlike createTestReport, the caller supplies the model item and the current execution id,
	 * and both are handed to the filler.
	 */
	@Override
	public void createTestStatisticsReport( LicenseManagerService licenseManagerService, LoadTestFacade loadTest,
			LoadUITestPro loadTestModelItem, Execution overview, String currentExecutionId,
			List<StatisticsProvider> statisticsProviders, String format, String file ) throws Exception
	{
		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( loadTest, loadTest.getLastExecution() );

		reportFiller.fillTestStatisticsReport( loadTestModelItem, loadTest, overview, currentExecutionId,
				statisticsProviders );

		createReport( loadTestModelItem.getStatisticsReport(),
				ReportTemplate.getOldReportName( TEST_STATISTICS_REPORT_NAME ), TEST_STATISTICS_REPORT_DISPLAY_NAME,
				format, file );
	}

	/**
	 * Fills the data the same way as createTestReport, but output goes through exportReport. No
	 * template name is involved, so the first export generator decides the output.
	 */
	@Override
	public void exportTestReport( LicenseManagerService licenseManagerService, LoadTestFacade loadTest,
			Execution overview, List<StatisticsProvider> statisticsProviders, String format, String file )
			throws Exception
	{
		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( loadTest, loadTest.getLastExecution() );

		reportFiller.fillTestReport( loadTest, overview, statisticsProviders );

		final LoadUITestPro loadTestModelItem = (LoadUITestPro)loadTest.getLoadTestModelItem();

		exportReport( loadTestModelItem.getTestReport(), TEST_REPORT_DISPLAY_NAME, format, file );
	}

}
