/*
 * Exports, on a background thread, the statistics behind a line chart's segments for one execution
 * to a CSV file. The constructor gathers one statistic per line segment and builds the header from
 * them. call shows a wait dialog; writeData then walks the execution in fixed windows, loads each
 * statistic's data points into a CSVFileCreator column in list order, and writes and clears each
 * window's rows. Outcomes are reported through the test event manager.
 */
package com.eviware.loadui.pro.impl.export;

import au.com.bytecode.opencsv.CSVWriter;

import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.util.BeanInjector;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RawDataCreator
	{
		protected final static Logger log = LoggerFactory.getLogger( RawDataCreator.class );
		private final ChartGroup chartGroup;
		private final File file;
		private final Execution currentExecution;
		private final ArrayList<Statistic<Number>> statistics = new ArrayList<Statistic<Number>>();
		private final CSVFileCreator csvCreator;

		private final TestEventManager notificationManager;

		private final Map<Statistic, String> captions;

		/**
		 * Width of one fetch window, in the same unit as the execution length and data point
		 * timestamps.
		 */
		private final static long interval = 1800000l;

		/**
		 * Share of the execution length to export, as a percentage; 100 covers all of it.
		 */
		private long percentageToWrite = 100l;

		public void setPercentageToWrite( long percentageToWrite )
			{
				this.percentageToWrite = percentageToWrite;
			}

		public RawDataCreator( ChartGroup chartGroup, Execution execution, File fileToWriteTo, Map<Statistic, String> captions )
			{
				this.chartGroup = chartGroup;
				this.currentExecution = execution;
				file = fileToWriteTo;
				notificationManager = BeanInjector.getBean( TestEventManager.class );
				this.captions = captions;
				// Only line chart views yield statistics. For any other view the list stays empty
				// and the file gets only the TIMESTAMP header.
				if( this.chartGroup.getChartView() instanceof LineChartView )
					{
						for( Segment s : ( ( LineChartView )this.chartGroup.getChartView() ).getSegments() )
							{
								if( s instanceof LineSegment )
									{
										LineSegment segment = ( LineSegment )s;
										statistics.add( segment.getStatistic() );
									}
							}
					}
				else
					{
						log.warn( "Not supported for this type of ChartView: " + this.chartGroup.getChartView() );
					}
				// Runs after the statistics list is filled, because createHeader reads it. The
				// extra TIMESTAMP entry heads the key column that CSVFileCreator writes first.
				csvCreator = new CSVFileCreator( CSVFileCreator.concat( new String[] {"TIMESTAMP"}, createHeader( execution ) ) );
			}

		/**
		 * Returns at once because the export runs on its own thread, so callers continue before
		 * the file is written.
		 */
		public void call()
			{
				final WaitDataExportingDialog waitDialog = new WaitDataExportingDialog();

				new Thread( new Runnable()
				{
					@SuppressWarnings( "rawtypes" )
					@Override
					public void run()
						{
							// The dialog is shown on the event thread. Because invokeLater runs
							// tasks in order, the hide task queued in finally always runs after
							// this show.
							SwingUtilities.invokeLater( new Runnable()
							{
								@Override
								public void run()
									{
										waitDialog.setVisible( true );
									}
							} );

							FileWriter fw = null;
							CSVWriter writer = null;
							try
								{
									log.debug( "Writing CSV" );
									fw = new FileWriter( file );
									// Fields are written with no quote character.
									writer = new CSVWriter( fw, ',', CSVWriter.NO_QUOTE_CHARACTER );

									writeData( writer );
									log.debug( "CSV writing done, flushed to: " + file );
									notificationManager.logMessage( MessageLevel.WARNING, "Raw data saved to: " + file.getAbsolutePath() );
								}
							catch( IllegalStateException e )
								{
									e.printStackTrace();
									notificationManager.logMessage( MessageLevel.ERROR, "Raw data export failed (" + e.getMessage() + ")" );
								}
							catch( IOException e )
								{
									e.printStackTrace();
									notificationManager.logMessage( MessageLevel.ERROR, "Raw data export failed (" + e.getMessage() + ")" );
								}
							catch( Exception e )
								{
									e.printStackTrace();
									notificationManager.logMessage( MessageLevel.ERROR, "Raw data export failed." );
								}
							finally
								{
									// The CSV writer is closed before the file writer it wraps.
									closeQuietly( writer );
									closeQuietly( fw );
									SwingUtilities.invokeLater( new Runnable()
									{
										@Override
										public void run()
											{
												waitDialog.setVisible( false );
											}
									} );
								}
						}
				} ).start();

			}

		private void closeQuietly( Closeable s )
			{
				if( s == null )
					return;
				try
					{
						s.close();
					}
				catch( IOException ignored )
					{
					}
			}

		private void closeQuietly( CSVWriter s )
			{
				if( s == null )
					return;
				try
					{
						s.close();
					}
				catch( IOException ignored )
					{
					}
			}

		private void writeData( final CSVWriter writer ) throws IOException
			{
				csvCreator.writeHeaderTo( writer );
				// Example: a length of 4,000,000 at 100 percent gives endTime 4,000,000 and
				// writeInterval 1,800,000. Windows then start at 0, 1,800,001 and 3,600,002, and
				// each covers its start plus writeInterval. A zero endTime gives a zero interval
				// and a single pass at 0.
				final long endTime = Math.round( ( currentExecution.getLength() * percentageToWrite ) / 100.0 );
				final long writeInterval = Math.min( endTime, interval );

				for( long current = 0L; current <= endTime; current += writeInterval + 1 )
					{
						// Once current passes the real execution length, which can happen for
						// percentages above 100, nothing more is fetched, but held rows are still
						// written.
						if( current <= currentExecution.getLength() )
							setDataPoints( currentExecution, 0, current, ( current + writeInterval ) );
						if( !csvCreator.isDataEmpty() )
							{
								csvCreator.writeTo( writer );
								// clear keeps the newest row, so a key reached in two consecutive
								// windows still fills a single row.
								csvCreator.clear();
								writer.flush();
							}
					}
				// Writes the row that writeTo and clear held back.
				if( !csvCreator.isDataEmpty() ) //write last one
					{
						csvCreator.writeLastTo( writer );
						writer.flush();
					}
			}

		private void setDataPoints( final Execution e, int column, final long start, final long end )
			{
				// Each statistic fills its own column, in the same order that createHeader used
				// for the captions.
				for( final Statistic<Number> statistic : statistics )
					{
						for( DataPoint dataPoint : statistic.getPeriod( start, end, 0, e ) )
							{
								csvCreator.add( dataPoint.getTimestamp(), dataPoint.getValue().toString(), column );
							}
						column++;

					}
			}

		private String[] createHeader( Execution execution )
			{
				String[] result = new String[statistics.size()];
				int i = 0;
				for( Statistic<?> statistic : statistics )
					{
						// A caption from the supplied map takes precedence. Otherwise one is built
						// from labels: execution "Run 1", holder "Page", source "main", variable
						// "Time Taken" and statistic "avg" give RUN_1~PAGE~MAIN~TIME_TAKEN~AVG.
						String caption = null;
						if( captions != null )
							caption = captions.get( statistic );
						if( caption == null )
							{
								StatisticVariable statisticVariable = statistic.getStatisticVariable();
								StatisticHolder statisticHolder = statisticVariable.getStatisticHolder();
								String src = statistic.getSource();
								caption = ( execution.getLabel() + "~" + statisticHolder.getLabel() + "~" + src + "~" + statisticVariable.getLabel() + "~" + statistic
										.getLabel() ).replaceAll( " ", "_" ).toUpperCase();
							}
						result[i] = caption;
						i++;
					}
				return result;
			}
	}
