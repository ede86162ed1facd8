/*
 * Writes table models, lists of data series and chart groups to CSV files. Tables and series are
 * written on the caller's thread, and any failure surfaces as a RuntimeException carrying only the
 * original message. Chart groups go through a RawDataCreator, which writes on its own thread and
 * whose exported share of the execution is capped by a raw-data limit from the license info.
 * Missing parent directories are created, and an existing unwritable file sends the export to the
 * user's home directory.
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
		public RawDataExporter( ExecutionManager executionManager, LicenseStateManager licenseStateManager )
			{
				this.executionManager = executionManager;
				this.licenseStateManager = licenseStateManager;
			}

		@Override
		public void export( TableModel tableModel, String filename )
			{
				try
					{
						FileWriter fw = new FileWriter( new File( filename ) );
						CSVWriter writer = new CSVWriter( fw, ',', CSVWriter.NO_QUOTE_CHARACTER );

						// The first record holds the column names. Each later record holds one
						// table row, with null cells written as empty strings.
						final int numCols = tableModel.getColumnCount();
						String headerRec[] = new String[numCols];

						for( int i = 0; i < tableModel.getColumnCount(); i++ )
							{
								headerRec[i] = tableModel.getColumnName( i );
							}
						//write header record
						writer.writeNext( headerRec );

						//write all the data        
						String record[] = new String[numCols];
						// One record array is reused for every row; each writeNext call writes it
						// out before the next row overwrites it.
						for( int i = 0; i < tableModel.getRowCount(); i++ )
							{
								for( int j = 0; j < tableModel.getColumnCount(); j++ )
									{
										Object value = tableModel.getValueAt( i, j );
										record[j] = ( value == null ) ? "" : value.toString();
									}
								writer.writeNext( record );
							}
						writer.flush();
						writer.close();
						fw.close();
					}
				catch( IOException e )
					{
						log.error( "Raw data export failed (" + e.getMessage() + ")" );
						throw new RuntimeException( e.getMessage() );
					}
			}

		@Override
		public <T extends Number> void export( List<DataSeries<T>> data, String filename )
			{
				try
					{
						FileWriter fw = new FileWriter( new File( filename ) );
						CSVWriter writer = new CSVWriter( fw, ',', CSVWriter.NO_QUOTE_CHARACTER );
						// Slot 0 and the last slot stay null, and slots 1 to data.size() take the
						// series names. This lines series j up with row column j, after the
						// timestamp key.
						String[] headerArray = new String[data.size() + 2];
						for( int i = 0; i < data.size(); i++ )
							{
								headerArray[i + 1] = data.get( i ).getName();
							}
						CSVFileCreator csvCreator = new CSVFileCreator( headerArray );

						// Rows follow the first series: point i of every series goes at the first
						// series' timestamp i. So data must be non-empty, and each series needs at
						// least as many points as the first. Timestamps that format alike merge
						// into one row.
						for( int i = 0; i < data.get( 0 ).getDataPoints().size(); i++ )
							{
								long timestamp = data.get( 0 ).getDataPoints().get( i ).getTimestamp();

								for( int j = 0; j < data.size(); j++ )
									{
										csvCreator.add( timestamp, data.get( j ).getDataPoints().get( i ).getValue().toString(), j );
									}

							}
						// writeAllTo also writes the newest row, which writeTo alone holds back.
						csvCreator.writeAllTo( writer );
						writer.flush();
						writer.close();
						fw.close();
					}
				catch( Exception e )
					{
						throw new RuntimeException( e.getMessage() );
					}
			}

		@Override
		public void export( ChartGroup chartGroup, String filename )
			{
				export( chartGroup, filename, null );
			}

		@Override
		public void export( ChartGroup chartGroup, String filename, Execution execution )
			{
				export( chartGroup, filename, execution, null );
			}

		public void export( ChartGroup chartGroup, String filename, Execution execution, Map<Statistic, String> captions )
			{
				// call returns before the file is written, so informUser runs while the export is
				// still in progress.
				RawDataCreator csvOutput = getDataCreator( chartGroup, filename, execution, captions );
				csvOutput.call();
				informUser();
			}

		private RawDataCreator getDataCreator( ChartGroup chartGroup, String filename, Execution execution, Map<Statistic, String> captions )
			{
				// With no execution given, the current one is exported.
				if( execution == null )
					execution = executionManager.getCurrentExecution();

				File file = getWriteableFileOrDefaultToWorkingDir( filename );

				RawDataCreator dataCreator = new RawDataCreator( chartGroup, execution, file, captions );
				ModuleLicenseInfo licenseInfo = getLicenseManagerService().getLicenseInfo();
				// Only this license info type carries a raw-data limit; otherwise the whole
				// execution is written.
				if( licenseInfo instanceof LoadUILicenseInfo )
					{
						dataCreator.setPercentageToWrite( ( ( LoadUILicenseInfo )licenseInfo ).getRawDataLimit() );
					}
				return dataCreator;
			}

		private LicenseManagerService getLicenseManagerService()
			{
				return licenseStateManager.getForModule( LicensedModule.LoadUI );
			}

		private void informUser()
			{
				LicenseManagerService licenseManagerService = getLicenseManagerService();
				// For trial licenses, the raw-data limit message is logged as a warning.
				if( licenseManagerService.isTrial() )
					{
						ModuleLicenseInfo licenseInfo = licenseManagerService.getLicenseInfo();
						if( licenseInfo instanceof LoadUILicenseInfo )
							log.warn( ( ( LoadUILicenseInfo )licenseInfo ).getRawDataLimitMessage() );
					}
			}

		private File getWriteableFileOrDefaultToWorkingDir( String filename )
			{
				File rv = new File( filename );
				// Missing parent directories are created. A bare file name has no parent and stays
				// relative to the working directory.
				if( rv.getParentFile() != null && !rv.getParentFile().exists() )
					{
						rv.getParentFile().mkdirs();
					}
				// A file that doesn't exist yet is not checked here. Only an existing file that
				// can't be written falls back to the same name in the user's home directory.
				if( rv.exists() && !rv.canWrite() )
					{
						rv = new File( FileUtils.getUserDirectory() + File.separator + rv.getName() );
						log.warn( "Unable to export data to " + filename + ", defaulting to " + rv.getPath() );
					}
				return rv;
			}
	}
