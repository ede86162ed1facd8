/*
 * Writes test data to CSV files in three ways: a Swing table model is written row by row, a list
 * of numeric data series is gathered into a CSVFileCreator using the first series' timestamps, and
 * a chart group export is handed to a RawDataCreator built for an execution. The chart group
 * overloads all lead to one method. That method fills in the current execution when none is given,
 * picks a writable target file, applies the LoadUI license's raw data limit, runs the creator and
 * then warns trial users in the log. The license manager is looked up once, at construction.
 */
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
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.ready.license.LicenseService;
import com.welvitro.ready.license.ModuleLicenseInfo;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.license.loadui.LoadUILicenseInfo;
import com.welvitro.ready.license.protection.LicensedModule;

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
	private final LicenseManagerService licenseManager;

	@Inject
	public RawDataExporter( ExecutionManager executionManager )
	{
		this.executionManager = executionManager;
		// The license info itself is not cached; it is asked for again on each chart group export.
		this.licenseManager = (( LicenseService )LicenseManagerServiceFactory.getInstance())
				.getLicenseManager( LicensedModule.LoadUI );
	}

	@Override
	public void export( TableModel tableModel, String filePath )
	{
		try
		{
			FileWriter fWriter = new FileWriter( new File( filePath ) );
			// Fields are comma-separated and never wrapped in quote characters.
			CSVWriter csvWriter = new CSVWriter( fWriter, ',', CSVWriter.NO_QUOTE_CHARACTER );

			final int colCount = tableModel.getColumnCount();
			// The first CSV line holds the column names, and every data row uses the same width.
			String[] nextLine = new String[colCount];
			for( int colIndex = 0; colIndex < tableModel.getColumnCount(); colIndex++ )
			{
				nextLine[colIndex] = tableModel.getColumnName( colIndex );
			}
			csvWriter.writeNext( nextLine );

			nextLine = new String[colCount];

			for( int rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++ )
			{
				for( int colIndex = 0; colIndex < tableModel.getColumnCount(); colIndex++ )
				{
					Object cellObject = tableModel.getValueAt( rowIndex, colIndex );
					// Null cells become empty fields so toString is never called on null; the row
					// array is refilled for each row and written straight away.
					if( cellObject == null )
						cellObject = new String( "" );
					nextLine[colIndex] = cellObject.toString();
				}

				csvWriter.writeNext( nextLine );
			}

			// The CSV writer is flushed and closed before the file writer so buffered lines reach
			// the file.
			csvWriter.flush();
			csvWriter.close();
			fWriter.close();
		}
		catch( IOException e )
		{
			log.error( "Raw data export failed (" + e.getMessage() + ")" );
			// Only the message is kept, so callers get an unchecked exception without the
			// IOException as its cause.
			throw new RuntimeException( e.getMessage() );
		}
	}

	@Override
	public < T extends Number > void export( List< DataSeries< T >> dataSeriesList, String filePath )
	{
		try
		{
			FileWriter fWriter = new FileWriter( new File( filePath ) );
			CSVWriter csvWriter = new CSVWriter( fWriter, ',', CSVWriter.NO_QUOTE_CHARACTER );

			String[] headerLine = new String[dataSeriesList.size() + 2];
			// Series names go into positions 1 to n of the header array, which is then passed to
			// CSVFileCreator.
			for( int i = 0; i < dataSeriesList.size(); i++ )
			{
				headerLine[i + 1] = dataSeriesList.get( i ).getName();
			}

			CSVFileCreator csvFileCreator = new CSVFileCreator( headerLine );

			// The row count and timestamps come from the first series only, so an empty list fails
			// at get(0) and a shorter later series fails at get(i); the catch below wraps both.
			for( int i = 0; i < dataSeriesList.get( 0 ).getDataPoints().size(); i++ )
			{
				// we surely know that all data series have the
				// same timestamps
				long ts = dataSeriesList.get( 0 ).getDataPoints().get( i ).getTimestamp();
				for( int j = 0; j < dataSeriesList.size(); j++ )
				{
					// Each value is added under the first series' timestamp with its series index;
					// for example, with two series, point i gives add(ts, v0, 0) and add(ts, v1,
					// 1).
					csvFileCreator.add( ts, dataSeriesList.get( j ).getDataPoints().get( i ).getValue().toString(), j );
				}
			}

			csvFileCreator.writeAllTo( csvWriter );

			csvWriter.flush();
			csvWriter.close();
			fWriter.close();

		}
		catch( Exception e )
		{
			// Any exception becomes a RuntimeException that carries only its message, and nothing
			// is logged here.
			throw new RuntimeException( e.getMessage() );
		}
	}

	@Override
	public void export( ChartGroup chartGroup, String filePath )
	{
		// A null execution later means the current execution, and the null friendly-name map is
		// passed through unchanged.
		export( chartGroup, filePath, null );
	}

	@Override
	public void export( ChartGroup chartGroup, String filePath, Execution execution )
	{
		export( chartGroup, filePath, execution, null );
	}

	@Override
	public void export( ChartGroup chartGroup, String filePath, Execution execution,
			Map< Statistic, String > friendlyStatisticNames )
	{
		// call() runs on this thread, so the trial warning is logged only after writing finishes
		// and is skipped if it throws.
		getDataCreator( chartGroup, filePath, execution, friendlyStatisticNames ).call();
		informUser();
	}

	private RawDataCreator getDataCreator( ChartGroup chartGroup, String filePath, Execution execution,
			Map< Statistic, String > friendlyStatisticNames )
	{
		if( execution == null )
		{
			execution = executionManager.getCurrentExecution();
		}

		File writeableFile = getWriteableFileOrDefaultToWorkingDir( filePath );
		RawDataCreator rawDataCreator = new RawDataCreator( chartGroup, execution, writeableFile, friendlyStatisticNames );

		ModuleLicenseInfo info = getLicenseInfo();
		// Only LoadUI license info carries a raw data limit; for any other info type, no
		// percentage is set here.
		if( info instanceof LoadUILicenseInfo )
		{
			rawDataCreator.setPercentageToWrite( (( LoadUILicenseInfo )info).getRawDataLimit() );
		}

		return rawDataCreator;
	}

	private ModuleLicenseInfo getLicenseInfo()
	{
		return licenseManager.getLicenseInfo();
	}

	private void informUser()
	{
		// Only trial licenses get the warning.
		if( getLicenseInfo().isTrial() )
		{
			ModuleLicenseInfo info = getLicenseInfo();

			if( info instanceof LoadUILicenseInfo )
			{
				log.warn( (( LoadUILicenseInfo )info).getRawDataLimitMessage() );
			}
		}
	}

	private File getWriteableFileOrDefaultToWorkingDir( String filePath )
	{
		File file = new File( filePath );
		File parent = file.getParentFile();
		// Missing parent directories are created first so that a new path can be written to.
		if( parent != null && !parent.exists() )
		{
			parent.mkdirs();
		}

		// Only an existing read-only file triggers the fallback; for example, a read-only
		// /reports/out.csv becomes out.csv in the user's home directory, and both paths are
		// logged.
		if( file.exists() && !file.canWrite() )
		{
			file = new File( FileUtils.getUserDirectory() + File.separator + file.getName() );
			log.warn( "Unable to export data to " + filePath + ", defaulting to " + file.getPath() );
		}
		return file;
	}

}
