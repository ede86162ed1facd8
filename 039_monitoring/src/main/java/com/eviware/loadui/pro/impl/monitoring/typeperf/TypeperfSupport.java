/*
 * Samples Windows performance counters by running the typeperf command as a child process and
 * passing its CSV output to a DataHandler. start launches the process and a reader thread through
 * OutputProcessor, then blocks for up to ten seconds until the first sample line is parsed. stop
 * kills the process and waits briefly for the thread to end. Each sample line is split into a
 * timestamp, which is shifted onto the local clock, and one value per counter, where "-1" marks an
 * unavailable value. The connection-failed callback runs when output that has carried real values
 * turns to all "-1".
 */
package com.eviware.loadui.pro.impl.monitoring.typeperf;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.io.Files;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypeperfSupport
{
	private static final MessageSupport messages = MessageSupport.getMessages( TypeperfSupport.class );
	public static final Logger log = LoggerFactory.getLogger( TypeperfSupport.class );
	/**
	 * processLine strips the outer quotes first, so a line "t","12.5","-1" splits into the fields
	 * t, 12.5 and -1.
	 */
	private static final Splitter valueSplitter = Splitter.on( "\",\"" );

	private final ImmutableList<String> counters;
	private final String host;
	private final int updatePeriod;

	private final DataHandler handler;
	private Thread thread;
	private OutputProcessor outputProcessor;

	private Runnable connectionFailedHandler = null;

	public interface DataHandler
	{
		public void handleData( long timestamp, Map<String, String> counterValues );
	}

	public TypeperfSupport( int updatePeriod, @Nonnull Collection<? extends String> counters,
			@Nonnull final DataHandler handler ) throws InterruptedException, IOException
	{
		this( null, updatePeriod, counters, handler );
	}

	/**
	 * Constructs a new TypeperfSupport instance for checking a local or remote machine.
	 * 
	 * @param remoteHost
	 *           name of remote machine, or null
	 */
	public TypeperfSupport( @Nullable final String remoteHost, int updatePeriod,
			@Nonnull Collection<? extends String> counters, @Nonnull final DataHandler handler )
			throws InterruptedException, IOException
	{

		Preconditions.checkArgument( updatePeriod > 0, messages.get( "period.positive" ) );
		Preconditions.checkArgument( counters.size() > 0, messages.get( "no.counters" ) );
		// Check that typeperf command exists
		Runtime.getRuntime().exec( "typeperf" ).waitFor();

		this.host = remoteHost;
		this.updatePeriod = updatePeriod;
		this.counters = ImmutableList.copyOf( counters );
		this.handler = Preconditions.checkNotNull( handler, messages.get( "null.handler" ) );
	}

	/**
	 * Runs typeperf for one sample against the configured host and counters. It succeeds only on
	 * exit code 0, and any I/O failure or interrupt counts as failure.
	 */
	public boolean testConnection()
	{
		try
		{
			Process check = Runtime.getRuntime().exec( formatCommand( true ) );
			// Stream needs to be consumed so exit code can be returned.
			while( check.getInputStream().read() >= 0 );
			return check.waitFor() == 0;
		}
		catch( InterruptedException | IOException ignored )
		{
			return false;
		}
	}

	/**
	 * Does nothing while a processor exists. The result of verifyWorking is ignored, so start
	 * returns normally when no sample arrives within ten seconds, but it rethrows an IOException
	 * from the reader.
	 */
	public void start() throws Exception
	{
		if( outputProcessor == null )
		{
			thread = new Thread( outputProcessor = new OutputProcessor() );
			thread.start();
			outputProcessor.verifyWorking();
		}
	}

	public void stop()
	{
		if( outputProcessor != null )
		{
			outputProcessor.destroy();
			try
			{
				thread.join( 1000 );
			}
			catch( InterruptedException e )
			{
			}
			// If the thread outlives the one-second join, outputProcessor is kept, so later start
			// calls do nothing until a stop succeeds.
			if( thread.isAlive() )
				log.error( messages.get( "could.not.stop" ) );
			else
				outputProcessor = null;
		}
	}

	/**
	 * Returns a String representation of the command line for running typeperf as a child process.
	 */
	private String formatCommand( boolean single ) throws IOException
	{
		String hostParam = Strings.isNullOrEmpty( host ) ? "" : String.format( "-s \"%s\"", host );
		String sampleParam = single ? "-sc 1" : String.format( "-si %d", updatePeriod );

		// Each call writes the counters, one per line, to a new temporary file that is passed with
		// -cf. -sc 1 requests a single sample, and -si sets the interval in seconds.
		File listFile = File.createTempFile( "typeperfCounters", null );
		Files.write( Joiner.on( "\n" ).join( counters ), listFile, Charsets.ISO_8859_1 );
		log.debug( String.format( "typeperf -y %s %s -cf \"%s\"", sampleParam, hostParam, listFile.getCanonicalPath() ) );
		return String.format( "typeperf -y %s %s -cf \"%s\"", sampleParam, hostParam, listFile.getCanonicalPath() );
	}

	private class OutputProcessor implements Runnable
	{
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss.SSS" );
		private final Object lock = new Object();
		private final Thread shutdownHook = new Thread()
		{
			@Override
			public void run()
			{
				process.destroy();
			}
		};

		private final Process process;
		/**
		 * Snapshot that fixes the order in which the values on each line are matched to counters.
		 */
		private final ImmutableList<String> processCounters;
		// How much to add to the timestamps read from stdout of the process, to adjust for clock
		// differences.
		private long timestampDiff = Long.MIN_VALUE;

		/**
		 * working is set by the first parsed sample and read by verifyWorking under lock.
		 * validData records whether a real value has been seen since the last failure report.
		 */
		private boolean working = false;
		private boolean validData = false;
		private Exception exception = null;

		public OutputProcessor() throws IOException
		{
			processCounters = ImmutableList.copyOf( counters );
			process = Runtime.getRuntime().exec( formatCommand( false ) );
			// ShutdownHook ensures no "dangling" typeperf processes are laying around.
			Runtime.getRuntime().addShutdownHook( shutdownHook );
		}

		public void destroy()
		{
			process.destroy();
			Runtime.getRuntime().removeShutdownHook( shutdownHook );
		}

		/**
		 * Waits on lock until the reader marks the process as working or 10000 ms pass. The
		 * remaining wait is recomputed on each loop, so wakeups and ignored interrupts do not
		 * extend it.
		 */
		public boolean verifyWorking() throws Exception
		{
			long t = AbsoluteTime.currentTimeMillis();
			synchronized( lock )
			{
				while( !working && AbsoluteTime.currentTimeMillis() - t < 10000 )
				{
					try
					{
						lock.wait( 10000 - ( AbsoluteTime.currentTimeMillis() - t ) );
					}
					catch( InterruptedException e )
					{
					}
				}
			}
			if( exception != null )
				throw exception;
			return working;
		}

		/**
		 * Processes each line of output from typeperf.
		 */
		private void processLine( String line )
		{
			// Too short to hold the surrounding quotes.
			if( line.length() < 2 )
				return;

			String content = line.substring( 1, line.length() - 1 );
			Iterator<String> data = valueSplitter.split( content ).iterator();

			// Lines whose first field is not a timestamp yield -1 and are skipped entirely.
			long time = processTimestamp( data.next() );

			if( time != -1L )
			{
				synchronized( lock )
				{
					working = true;
					lock.notifyAll();
				}

				Map<String, String> counterValues = Maps.newHashMap();

				// Counters that have no field on this line are filled with "-1", the same as an
				// unavailable value.
				boolean allInvalid = true;
				for( String counter : processCounters )
				{
					if( data.hasNext() )
					{
						String value = data.next();
						if( !"-1".equals( value ) )
						{
							validData = true;
							allInvalid = false;
						}
						counterValues.put( counter, value );
					}
					else
					{
						log.debug( String.format( messages.get( "no.values" ), counter ) );
						counterValues.put( counter, "-1" );
					}
				}
				handler.handleData( time, counterValues );
				// Fires once per transition: the first all-"-1" line after a valid value resets
				// validData, so later all-"-1" lines stay silent until a valid value returns.
				if( validData && allInvalid )
				{
					validData = false;
					if( connectionFailedHandler != null )
						connectionFailedHandler.run();
				}
			}
		}

		/**
		 * @param timestamp
		 *           String receieved from stdout
		 * @return Unix timestamp in milliseconds, or -1 if it could not be parsed
		 */
		private long processTimestamp( String timestamp )
		{
			try
			{
				long time = dateFormatter.parse( timestamp ).getTime();
				// Get the timediff if its not available, assuming the first sample was taken one
				// update period ago.
				if( timestampDiff == Long.MIN_VALUE )
					timestampDiff = AbsoluteTime.currentTimeMillis() - 1000L * updatePeriod - time;
				// Example: with updatePeriod 5, and a first parsed time T read at local time N,
				// timestampDiff is N - 5000 - T. That sample maps to N - 5000, and a later T +
				// 5000 maps to N.
				time += timestampDiff;
				return time;
			}
			catch( ParseException e )
			{
				// Not a sample line; ignore it.
			}
			return -1L;
		}

		@Override
		public void run()
		{
			// Reads until typeperf closes its output. An IOException is stored and wakes
			// verifyWorking, which rethrows it.
			try( BufferedReader in = new BufferedReader( new InputStreamReader( process.getInputStream() ) ) )
			{
				String line;
				while( ( line = in.readLine() ) != null )
				{
					processLine( line );
				}
			}
			catch( IOException e )
			{
				synchronized( lock )
				{
					exception = e;
					working = false;
					lock.notifyAll();
				}
			}
		}
	}

	/**
	 * The callback runs on the reader thread, after the handler has received the sample that has
	 * no valid values.
	 */
	public void setConnectionFailedHandler( Runnable r )
	{
		connectionFailedHandler = r;
	}
}
