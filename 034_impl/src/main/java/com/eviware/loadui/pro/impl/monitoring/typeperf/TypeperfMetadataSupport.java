/*
 * Discovers performance-monitor metadata on a remote host by running the Windows typeperf command
 * and parsing each output line with a regex. The list of object names is fetched once, on first
 * use, and kept. Instance names and counter names for each object are loaded on demand through a
 * Guava LoadingCache, with up to three attempts per load. buildQuery turns an object, counter and
 * optional instance into a counter path string.
 */
package com.eviware.loadui.pro.impl.monitoring.typeperf;

import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Preconditions;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypeperfMetadataSupport
{
	private static final MessageSupport messages = MessageSupport.getMessages( TypeperfMetadataSupport.class );
	private static final Logger log = LoggerFactory.getLogger( TypeperfMetadataSupport.class );

	// Group1 is the perfmon object name, group3 is the optional instance name, group4 is the counter name
	private static final Pattern linePattern = Pattern.compile( "\\\\\\\\[^\\\\]*\\\\([^\\(]*)(\\(([^\\)]*)\\))?\\\\(.*)" );

	private final CacheLoader<String, ObjectData> cacheLoader = new CacheLoader<String, ObjectData>()
	{
		@Override
		public ObjectData load( String key ) throws Exception
		{
			// Each failed attempt stores its exception, so after three failures lastEx is non-null
			// and is rethrown. Guava then wraps it in an ExecutionException for the callers.
			Exception lastEx = null;
			for( int i = 0; i < 3; i++ )
			{
				try
				{
					return queryObject( key );
				}
				catch( Exception e )
				{
					lastEx = e;
					log.warn( messages.get( "failed.quering" ), key );
				}
			}
			throw Preconditions.checkNotNull( lastEx );
		}
	};

	/**
	 * No expiry or size limit is set, so each successful result is kept for the life of this
	 * instance. Failed loads are not stored, so a later get runs the loader again.
	 */
	private final LoadingCache<String, ObjectData> cachedData = CacheBuilder.newBuilder().build( cacheLoader );

	private final String host;
	private ImmutableSet<String> objects;

	public TypeperfMetadataSupport( String host )
	{
		this.host = host;
	}

	public Set<String> getObjects()
	{
		// If queryObjects returns null, this call returns null and the next call runs typeperf
		// again.
		if( objects == null )
			objects = queryObjects();
		return objects;
	}

	public Set<String> getSources( String objectName ) throws Exception
	{
		try
		{
			ObjectData data = cachedData.get( objectName );
			return data == null ? null : data.sources;
		}
		catch( ExecutionException e )
		{
			log.error( messages.get( "error.getting.sources" ), e );
			// The cause is unwrapped so callers see the loader's own exception, such as the
			// IOException from a non-zero exit. A cause that is not an Exception rethrows the
			// wrapper instead.
			throw e.getCause() instanceof Exception ? ( Exception )e.getCause() : e;
		}
	}

	public Set<String> getCounters( String objectName ) throws Exception
	{
		try
		{
			ObjectData data = cachedData.get( objectName );
			return data == null ? null : data.counters;
		}
		catch( ExecutionException e )
		{
			log.error( String.format( messages.get( "error.getting.counters" ), e.getMessage() ) );
			throw e.getCause() instanceof Exception ? ( Exception )e.getCause() : e;
		}
	}

	public String buildQuery( String objectName, String counterName, @Nullable String instance )
	{
		// For example, ("Processor", "% Processor Time", "_Total") gives \Processor(_Total)\%
		// Processor Time. A null instance leaves out the parentheses.
		String inst = instance == null ? "" : String.format( "(%s)", instance );
		return String.format( "\\%s%s\\%s", objectName, inst, counterName );
	}

	private ImmutableSet<String> queryObjects()
	{
		// The -q option lists the counter paths on the host. Each matching line adds its object
		// name, and the set builder drops repeats.
		String cmd = String.format( "typeperf -s \"%s\" -q", host );
		Process process;
		try
		{
			process = Runtime.getRuntime().exec( cmd );
		}
		catch( IOException e )
		{
			log.error( messages.get( "typeperf.command.failed" ), e );
			return null;
		}
		ImmutableSet.Builder<String> result = ImmutableSet.builder();
		try( BufferedReader reader = new BufferedReader( new InputStreamReader( process.getInputStream() ) ) )
		{
			String line;
			while( ( line = reader.readLine() ) != null )
			{
				Matcher matcher = linePattern.matcher( line );
				if( matcher.matches() )
				{
					result.add( matcher.group( 1 ) );
				}
			}
			return result.build();
		}
		catch( IOException e )
		{
			log.error( messages.get( "errror.runnings.typeprf" ), e );
		}
		return null;
	}

	private ObjectData queryObject( String objectName ) throws Exception
	{
		// The -qx option also lists instances, so group 3 can be filled on these lines.
		String cmd = String.format( "typeperf -s \"%s\" -qx \"%s\"", host, objectName );
		log.debug( messages.get( "executing.command" ), cmd );
		Process process = Runtime.getRuntime().exec( cmd );
		ImmutableSet.Builder<String> sources = ImmutableSet.builder();
		ImmutableSet.Builder<String> counters = ImmutableSet.builder();
		try( BufferedReader reader = new BufferedReader( new InputStreamReader( process.getInputStream() ) ) )
		{
			String line;
			while( ( line = reader.readLine() ) != null )
			{
				Matcher matcher = linePattern.matcher( line );
				if( matcher.matches() )
				{
					String source = matcher.group( 3 );
					// A line without a parenthesised instance leaves group 3 null and only adds a
					// counter.
					if( source != null )
						sources.add( source );
					counters.add( matcher.group( 4 ) );
				}
			}
			// The exit code is read only after the output is fully consumed. A non-zero exit
			// becomes an IOException, which discards the partial sets and makes the cache loader
			// try again.
			if( process.waitFor() != 0 )
			{
				throw new IOException( String.format( messages.get( "error.while.running.command" ), process.exitValue() ) );
			}
			return new ObjectData( sources.build(), counters.build() );
		}
	}

	/**
	 * Holds the immutable instance and counter sets for one object name. It is the value type of
	 * the cache.
	 */
	private static class ObjectData
	{
		private final ImmutableSet<String> sources;
		private final ImmutableSet<String> counters;

		public ObjectData( ImmutableSet<String> sources, ImmutableSet<String> counters )
		{
			this.sources = sources;
			this.counters = counters;
		}
	}
}
