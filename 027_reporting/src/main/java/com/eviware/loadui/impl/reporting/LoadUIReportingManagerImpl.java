/*
 * Builds load test reports: each public method first fills a report model from the test facade, an
 * execution and the session's statistics providers, then generates that report in the requested
 * format into the given file. The create methods pick a report by template name from the report
 * registry, while the export method takes the first report an export engine offers. Both paths
 * treat a missing, empty or non-existent output path as failure and throw. They release every
 * report object they obtained in a finally block, whether generation succeeded or not. One shared
 * instance is exposed through instance().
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
	 * Eagerly created singleton; with the private constructor, instance() is the only way to
	 * obtain one.
	 */
	private static final LoadUIReportingManagerImpl instance = new LoadUIReportingManagerImpl();

	/**
	 * Template names are read from the message bundle when the class loads and matched by exact
	 * name in getGeneratableReport; the display names below only appear in error text.
	 */
	private static final String TEST_REPORT_NAME = messages.get( "LoadUIReportingManagerImpl.LoadTestReport.Name" );
	private static final String TEST_STATISTICS_REPORT_NAME = messages.get( "LoadUIReportingManagerImpl.LoadTestStatisticsReport.Name" );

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
	 * Linear search that returns the first report whose name equals reportName, or null when none
	 * match, including for an empty array; createReport turns null into an exception.
	 */
	private GeneratableReport getGeneratableReport( GeneratableReport[] reports, String reportName )
	{
		for( GeneratableReport report : reports )
		{
			if( report.getName().equals( reportName ) )
				return report;
		}

		return null;
	}

	private void createReport( ModelItemReport report, String reportName, String displayName, String format, String fileName ) throws Exception
	{
		// Obtained before the try so the finally can release every report the registry returned,
		// not just the matched one.
		GeneratableReport[] availableReports = ReportEngineRegistry.getAvailableReports( report );

		try
		{
			GeneratableReport generatableReport = getGeneratableReport( availableReports, reportName );

			if( generatableReport == null )
				throw new Exception( String.format("Unable to create the %s of the format %s.", displayName, format ));

			// A single-element format array requests one output, so only result[0] is checked as
			// the written file's path.
			String[] result = generatableReport.generate( report.getModelItem().getSettings(), new String[] {format}, fileName );

			// Generation counts as failed if no path came back, the path is null or empty, or no
			// file exists at that path.
			if( result.length == 0 || StringUtils.isNullOrEmpty( result[0] ) || !FileUtils.exists( result[0] ) )
				throw new Exception( messages.get( "LoadUIReport.GeneralError" ) );
		}
		finally
		{
			for( GeneratableReport r : availableReports )
				r.release();
		}
	}
	
	/**
	 * Unlike createReport there is no name lookup; the first report the export engine returns is
	 * used.
	 */
	private void exportReport( ModelItemReport report, String displayName, String format, String fileName ) throws Exception
	{				
		ExportReportEngine exportReportEngine = new ExportReportEngine();
		List<GeneratableReport> exportReportList = new ArrayList<>();
		
		exportReportList.addAll( exportReportEngine.getGeneratableReports( report ) );
		
		// Converted to an array so the finally loop can release each entry; an empty list makes
		// the length check throw, and the loop then releases nothing.
		GeneratableReport[] exportReports = exportReportList.toArray( new GeneratableReport[exportReportList.size()] );
		
		try
		{			
			if( exportReports.length == 0 )
				throw new Exception( String.format("Unable to create the %s of the format %s.", displayName, format ));
			
			GeneratableReport generatableReport = exportReports[0];			
			String[] result = generatableReport.generate( report.getModelItem().getSettings(), new String[] {format}, fileName );
						
			if( result.length == 0 || StringUtils.isNullOrEmpty( result[0] ) || !FileUtils.exists( result[0] ) )
				throw new Exception( "Unable to export data." );			
		}
		finally
		{
			for( GeneratableReport r : exportReports )
				r.release();
		}		
	}
	
	@Override
	public void createTestReport( LicenseManagerService service, LoadTestFacade testFacade, Execution lastExecution, List<StatisticsProvider> sessionStatisticsProviders, String format, String fileName ) throws Exception
	{
		// Filling comes before generation so the model item's report already holds this
		// execution's data when createReport renders it.
		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( service, testFacade, testFacade.getLastExecution() );
		reportFiller.fillTestReport( testFacade, lastExecution, sessionStatisticsProviders );

		// The model item is cast to LoadUITestPro, so any other model item type throws
		// ClassCastException; the template name goes through ReportTemplate.getOldReportName
		// before the lookup.
		createReport( ((LoadUITestPro)testFacade.getLoadTestModelItem()).getTestReport(), ReportTemplate.getOldReportName( TEST_REPORT_NAME ), TEST_REPORT_DISPLAY_NAME, format, fileName );
	}
	
	@Override
	public void createTestStatisticsReport( LicenseManagerService service, LoadTestFacade testFacade, LoadUITestPro testRunner, Execution lastExecution, String testCaseName, List<StatisticsProvider> sessionStatisticsProviders, String format, String fileName ) throws Exception
	{
		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( service, testFacade, testFacade.getLastExecution() );
		// Here the report is filled on and generated from the testRunner argument rather than from
		// the facade's model item.
		reportFiller.fillTestStatisticsReport( testRunner, testFacade, lastExecution, testCaseName, sessionStatisticsProviders );

		createReport( testRunner.getStatisticsReport(), ReportTemplate.getOldReportName( TEST_STATISTICS_REPORT_NAME ), TEST_STATISTICS_REPORT_DISPLAY_NAME, format, fileName );
	}
	
	@Override
	public void exportTestReport( LicenseManagerService service, LoadTestFacade testFacade, Execution lastExecution, List<StatisticsProvider> sessionStatisticsProviders, String format, String fileName ) throws Exception
	{
		LoadUIReportFiller reportFiller = new LoadUIReportFillerImpl( service, testFacade, testFacade.getLastExecution() );
		// Same filling as createTestReport; only the output step differs, going through the export
		// engine instead of a named template.
		reportFiller.fillTestReport( testFacade, lastExecution, sessionStatisticsProviders );

		exportReport( ((LoadUITestPro)testFacade.getLoadTestModelItem()).getTestReport(), TEST_REPORT_DISPLAY_NAME, format, fileName );
	}
}
