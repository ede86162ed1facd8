/*
 * Collects values into rows keyed by a formatted timestamp and writes them through an opencsv
 * writer, with one column per header entry after the first. Callers add values by timestamp and
 * column, write the header once, and then write the rows. writeTo and clear hold back the newest
 * row so that later values with the same key still land in it; writeLastTo or writeAllTo writes
 * that final row.
 */
package com.eviware.loadui.pro.impl.export;

import au.com.bytecode.opencsv.CSVWriter;

import com.eviware.loadui.util.FormattingUtils;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CSVFileCreator
	{
		protected final static Logger log = LoggerFactory.getLogger( CSVFileCreator.class );

		/**
		 * Rows are keyed by formatted timestamp and iterated in the string order of the keys. Each
		 * array has one slot per header entry except the first, which the key fills.
		 */
		private final TreeMap<String, String[]> data = new TreeMap<String, String[]>();
		private String[] header;
		private final Function<Long, String> timestampToString;
		/**
		 * Keeps writeHeaderTo from writing the header twice across chunked writes.
		 */
		private boolean headerWritten = false;

		public CSVFileCreator( final String[] header, final Function<Long, String> timestampToTimeFunction )
			{
				setHeader( header );
				timestampToString = timestampToTimeFunction;
			}

		public CSVFileCreator( final String[] header )
			{
				setHeader( header );

				// The default key divides the timestamp by 1000 before formatting, so 90500 and
				// 90999 both give formatTime(90) and share one row.
				timestampToString = new Function<Long, String>()
				{
					@Override
					public String apply( Long seconds )
						{
							return FormattingUtils.formatTime( seconds / 1000 );
						}
				};
			}

		private void setHeader( final String[] header )
			{
				// Only logs; the header is stored either way.
				if( header == null || header.length < 2 )
					{
						log.error( "header has to be more than one value" );
					}
				this.header = header;
			}

		public String[] get( long timestamp )
			{
				return data.get( timestampToString.apply( timestamp ) );
			}

		public int getSize()
			{
				return data.size();
			}

		public boolean isDataEmpty()
			{
				return data.isEmpty();
			}

		/**
		 * With header {TIMESTAMP, A, B}, add(5000, "7", 0) under the default key creates row
		 * formatTime(5) = ["7", null]. A second value for column 0 at the same key replaces "7"
		 * and logs a warning.
		 */
		public void add( long timestamp, String value, int column )
			{
				Preconditions.checkArgument( column <= header.length - 1, "Out of bounds, column(" + column + ") should be less than header[].length("
						+ header.length + ") -1 " );
				String sec = timestampToString.apply( timestamp );
				if( data.get( sec ) == null )
					{
						final String[] array = new String[header.length - 1];
						array[column] = value;
						data.put( sec, array );
					}
				else
					{
						if( data.get( sec )[column] != null )
							{
								log.warn( "overwrite detected on timestamp: " + sec );
							}
						data.get( sec )[column] = value;
					}
			}

		public void writeHeaderTo( CSVWriter writer )
			{
				if( header.length != 0 && !headerWritten )
					{
						headerWritten = true;
						writer.writeNext( header );
					}
			}

		public void writeTo( CSVWriter writer )
			{
				// Throws IllegalStateException when there are no rows.
				Preconditions.checkState( !data.isEmpty(), "No data to write" );
				writeHeaderTo( writer );

				// The newest row is removed while the others are written and then put back, so it
				// stays open for values arriving in the next chunk.
				Map.Entry<String, String[]> lastEntry = data.pollLastEntry();
				for( Map.Entry<String, String[]> entry : data.entrySet() )
					{
						writer.writeNext( concat( new String[] {entry.getKey()}, entry.getValue() ) );
					}
				data.put( lastEntry.getKey(), lastEntry.getValue() );
			}

		public void writeLastTo( CSVWriter writer )
			{
				// Removes and writes the newest row; the map must hold at least one row.
				Map.Entry<String, String[]> lastEntry = data.pollLastEntry();
				writer.writeNext( concat( new String[] {lastEntry.getKey()}, lastEntry.getValue() ) );
			}

		public void writeAllTo( CSVWriter writer )
			{
				writeTo( writer );
				writeLastTo( writer );
			}

		public void clear()
			{
				// Drops every row except the newest, which is the one writeTo left unwritten.
				Map.Entry<String, String[]> entry = data.lastEntry();
				data.clear();
				data.put( entry.getKey(), entry.getValue() );
			}

		public Function<Long, String> getTimestampToStringFunction()
			{
				return timestampToString;
			}

		public static String[] concat( String[] entry, String[] object )
			{
				// For example, {t} and {a, b} give {t, a, b}.
				String[] combinedArray = Arrays.copyOf( entry, entry.length + object.length );
				System.arraycopy( object, 0, combinedArray, entry.length, object.length );
				return combinedArray;
			}
	}
