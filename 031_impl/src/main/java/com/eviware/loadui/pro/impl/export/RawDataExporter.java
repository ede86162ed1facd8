package com.eviware.loadui.pro.impl.export;

import au.com.bytecode.opencsv.CSVWriter;

import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.export.DataSeries;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.welvitro.ready.license.LicenseStateManager;
import com.welvitro.ready.license.LicensedModule;
import com.welvitro.ready.license.slm.LicenseManagerService;
import com.welvitro.ready.license.slm.LoadUILicenseInfo;
import com.welvitro.ready.license.slm.ModuleLicenseInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class RawDataExporter implements DataExporter
{
	private final Logger log = LoggerFactory.getLogger( DataExporter.class );

	private final ExecutionManager executionManager;
	private final LicenseStateManager licenseStateManager;

	@Inject
	public RawDataExporter( final ExecutionManager executionManager,
									final LicenseStateManager licenseStateManager )
	{
		this.executionManager = executionManager;
		this.licenseStateManager = licenseStateManager;

	}

	@Override
	public void export( TableModel model, String statisticName )
	{
		try
		{
			FileWriter writer = new FileWriter( new File( statisticName ) );
			CSVWriter csvWriter = new CSVWriter( writer, ',', '\u0000' );

			String[] dataPoint = new String[model.getColumnCount()];
			for( int i = 0; i < model.getColumnCount(); i++ )
			{
				dataPoint[i] = model.getColumnName( i );
			}
			csvWriter.writeNext( dataPoint );

			dataPoint = new String[model.getColumnCount()];
			for( int i = 0; i < model.getRowCount(); i++ )
			{
				for( int j = 0; j < model.getColumnCount(); j++ )
				{
					Object val = model.getValueAt( i, j );
					if( val == null )
						val = "";
					dataPoint[j] = val.toString();
				}
				csvWriter.writeNext( dataPoint );
			}

			csvWriter.flush();
			csvWriter.close();
			writer.close();
		}
		catch( IOException e )
		{
			log.error( "Raw data export failed (" + e.getMessage() + ")" );
			throw new RuntimeException( e.getMessage() );
		}
	}

	@Override
	public <T extends Number> void export( List<DataSeries<T>> dataSeries, String statisticName )
	{
		try
		{
			FileWriter writer = new FileWriter( new File( statisticName ) );
			CSVWriter csvWriter = new CSVWriter( writer, ',', '\u0000' );

			String[] header = new String[dataSeries.size() + 2];
			for( int i = 0; i < dataSeries.size(); i++ )
			{
				header[i + 1] = dataSeries.get( i ).getName();
			}
			CSVFileCreator csvFileCreator = new CSVFileCreator( header );

			for( int i = 0; i < dataSeries.get( 0 ).getDataPoints().size(); i++ )
			{
				long timestamp = dataSeries.get( 0 ).getDataPoints().get( i ).getTimestamp();
				for( int j = 0; j < dataSeries.size(); j++ )
				{
					csvFileCreator.add( timestamp, dataSeries.get( j ).getDataPoints().get( i ).getValue().toString(), j );
				}
			}

			csvFileCreator.writeAllTo( csvWriter );
			csvWriter.flush();
			csvWriter.close();
			writer.close();
		}
		catch( Exception e )
		{
			throw new RuntimeException( e.getMessage() );
		}
	}

	@Override
	public void export( final ChartGroup chartGroup, String statisticPrefix )
	{
		export( chartGroup, statisticPrefix, null );
	}

	@Override
	public void export( final ChartGroup chartGroup, final String statisticPrefix, final Execution execution )
	{
		export( chartGroup, statisticPrefix, execution, null );
	}

	@Override
	public void export( final ChartGroup chartGroup, final String statisticPrefix, final Execution execution,
							  final Map<Statistic, String> legendColumnNames )
	{
		getDataCreator( chartGroup, statisticPrefix, execution, legendColumnNames ).call();
		informUser();
	}

	private RawDataCreator getDataCreator( final ChartGroup chartGroup, final String statisticPrefix,
														final Execution execution, final Map<Statistic, String> legendColumnNames )
	{
		// Identify the execution to write down the data
		Execution targetExecution = execution != null ? execution : executionManager.getCurrentExecution();
		File csvFile = getWriteableFileOrDefaultToWorkingDir( statisticPrefix );

		RawDataCreator rawDataCreator = new RawDataCreator( chartGroup, targetExecution, csvFile, legendColumnNames );

		final ModuleLicenseInfo licenseInfo = getLicenseManagerService().getLicenseInfo();
		if( licenseInfo instanceof LoadUILicenseInfo )
			rawDataCreator.setPercentageToWrite( ( ( LoadUILicenseInfo )licenseInfo ).getRawDataLimit() );

		return rawDataCreator;
	}

	private LicenseManagerService getLicenseManagerService()
	{
		return licenseStateManager.getForModule( LicensedModule.LoadUI );
	}

	private void informUser()
	{
		final LicenseManagerService licenseManagerService = getLicenseManagerService();
		if( licenseManagerService.isTrial() )
		{
			final ModuleLicenseInfo licenseInfo = licenseManagerService.getLicenseInfo();
			if( licenseInfo instanceof LoadUILicenseInfo )
				log.warn( ( ( LoadUILicenseInfo )licenseInfo ).getRawDataLimitMessage() );
		}
	}

	private File getWriteableFileOrDefaultToWorkingDir( String statistic )
	{
		File csvFile = new File( statistic );
		File parentDir = csvFile.getParentFile();
		if( parentDir != null && !parentDir.exists() )
		{
			parentDir.mkdirs();
		}

		if( csvFile.exists() && !csvFile.canWrite() )
		{
			csvFile = new File( FileUtils.getUserDirectory() + File.separator + csvFile.getName() );
			log.warn( "Unable to export data to " + statistic + ", defaulting to " + csvFile.getPath() );
		}
		return csvFile;
	}
}
