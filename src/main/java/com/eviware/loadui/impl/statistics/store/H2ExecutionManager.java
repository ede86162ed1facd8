package com.eviware.loadui.impl.statistics.store;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionListener;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.statistics.store.TrackDescriptor;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.api.traits.Releasable;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eviware.loadui.util.statistics.store.EntryImpl;
import com.eviware.loadui.util.summary.CalendarUtils;
import com.welvitro.ready.core.ReadyApiPaths;

/**
 * Keeps every Execution in an H2 database of its own, in a folder under the base folder (the
 * "loadui/executions" folder of the data folder): the database "data" holds the tracks and their
 * entries, "test_execution.properties" the label, times and attributes of the run.
 */
@Singleton
public class H2ExecutionManager implements ExecutionManager, Releasable
{
	private static final Logger log = LoggerFactory.getLogger( H2ExecutionManager.class );

	private final String baseDir;
	/**
	 * Concurrent because registration and writeEntry use it without the lock.
	 */
	private final Map<String, TrackDescriptor> trackDescriptors = new ConcurrentHashMap<>();
	/**
	 * Guarded by this, as LinkedHashMap is not thread-safe.
	 */
	private final Map<String, ExecutionImpl> executions = new LinkedHashMap<>();
	private final List<ExecutionListener> listeners = new CopyOnWriteArrayList<>();
	/**
	 * Volatile because writeEntry and getCurrentExecution read it without the lock.
	 */
	private volatile ExecutionImpl currentExecution;
	private volatile State state = State.STOPPED;

	@Inject
	public H2ExecutionManager()
	{
		this( ReadyApiPaths.relativeToReadyApiDataDir( "loadui", "executions" ).toString() );
	}

	public H2ExecutionManager( String baseDir )
	{
		this.baseDir = baseDir;
		// Reads the stored runs now; a missing base folder leaves the list empty.
		reloadExecutions();
	}

	/**
	 * The folder that holds one folder per stored Execution.
	 */
	public String getDBBaseDir()
	{
		return baseDir;
	}

	public State getState()
	{
		return state;
	}

	/**
	 * Starts recording a new Execution, which becomes the current one. Its label is the start time.
	 */
	public synchronized Execution startExecution( long startTime )
	{
		// Starting while started ends the running one first, with the current time as its end.
		if( state == State.STARTED )
			stopExecution();
		// The label is the start time as yyyy-MM-dd HH:mm:ss (ExecutionsHelper sorts by it).
		String label = CalendarUtils.formatAbsoluteTime( new Date( startTime ) );
		String id = "execution_" + startTime;
		File dir = new File( baseDir, id );
		// A taken folder name gets a counter: with execution_5000 present the run goes to
		// execution_5000_1.
		for( int i = 1; dir.exists(); i++ )
			dir = new File( baseDir, id + "_" + i );
		ExecutionImpl execution = ExecutionImpl.create( dir, label, startTime );
		// Tracks registered now are added up front; later ones are added on their first write.
		for( TrackDescriptor descriptor : trackDescriptors.values() )
			execution.addTrack( descriptor );
		executions.put( execution.getId(), execution );
		currentExecution = execution;
		State oldState = state;
		state = State.STARTED;
		for( ExecutionListener listener : listeners )
			listener.executionStarted( oldState );
		return execution;
	}

	/**
	 * Ends the recording of the current Execution, which stays current (and readable).
	 */
	public synchronized void stopExecution()
	{
		if( state != State.STARTED )
			return;
		// currentExecution is set whenever state is STARTED.
		currentExecution.stop( System.currentTimeMillis() );
		State oldState = state;
		state = State.STOPPED;
		for( ExecutionListener listener : listeners )
			listener.executionStopped( oldState );
	}

	/**
	 * Writes an entry of a track for a source to the Execution being recorded; dropped when none is.
	 * An entry stamped with a wall-clock time is stored with the time since the start of the run.
	 */
	public void writeEntry( String trackId, Entry entry, String source )
	{
		ExecutionImpl execution = currentExecution;
		// Read once into a local so a concurrent start or clear cannot switch the target within
		// the call.
		if( state != State.STARTED || execution == null )
			return;
		TrackDescriptor descriptor = trackDescriptors.get( trackId );
		// Adds tracks registered after the run started.
		if( descriptor != null && execution.getTrack( trackId ) == null )
			execution.addTrack( descriptor );
		long startTime = execution.getStartTime();
		// Timestamps at or after the start are taken as wall-clock and made relative: start 10000,
		// timestamp 10250 gives 250. Smaller ones are stored as they are.
		if( entry.getTimestamp() >= startTime )
			entry = new EntryImpl( entry.getTimestamp() - startTime, values( entry ) );
		execution.writeEntry( trackId, entry, source );
	}

	private static Map<String, Number> values( Entry entry )
	{
		Map<String, Number> values = new LinkedHashMap<>();
		for( String name : entry.getNames() )
			values.put( name, entry.getValue( name ) );
		return values;
	}

	/**
	 * Stores the summary with the current Execution (the one being recorded, or the last one).
	 */
	public void storeExecutionSummary( ExecutionSummary summary )
	{
		ExecutionImpl execution = currentExecution;
		if( execution != null )
			execution.storeExecutionSummary( summary );
	}

	public Execution getExecution( String executionId )
	{
		synchronized( this )
		{
			return executions.get( executionId );
		}
	}

	@Override
	public Execution getCurrentExecution()
	{
		return currentExecution;
	}

	@Override
	public synchronized void clearCurrentExecution()
	{
		// Only a stopped run can be cleared; a running one stays current.
		if( state != State.STARTED )
			currentExecution = null;
	}

	@Override
	public synchronized List<Execution> getExecutions()
	{
		List<Execution> list = new ArrayList<Execution>( executions.values() );
		Collections.sort( list, new Comparator<Execution>()
		{
			@Override
			public int compare( Execution e1, Execution e2 )
			{
				// A copy sorted by start time, oldest first.
				return Long.compare( e1.getStartTime(), e2.getStartTime() );
			}
		} );
		return list;
	}

	@Override
	public synchronized void reloadExecutions()
	{
		for( Iterator<ExecutionImpl> it = executions.values().iterator(); it.hasNext(); )
		{
			ExecutionImpl execution = it.next();
			// Runs whose properties file is gone are closed and dropped, except the current one.
			if( execution != currentExecution && !new File( execution.getDirectory(), ExecutionImpl.PROPERTIES_FILE ).isFile() )
			{
				execution.close();
				it.remove();
			}
		}
		File[] dirs = new File( baseDir ).listFiles();
		// listFiles gives null when the base folder is missing or unreadable.
		if( dirs == null )
			return;
		for( File dir : dirs )
		{
			// Runs already known are kept as they are.
			if( !dir.isDirectory() || executions.containsKey( dir.getName() ) )
				continue;
			ExecutionImpl execution = ExecutionImpl.load( dir );
			if( execution != null )
				executions.put( execution.getId(), execution );
			else
				log.debug( "No execution in {}", dir );
		}
	}

	@Override
	public void addExecutionListener( ExecutionListener listener )
	{
		listeners.add( listener );
	}

	@Override
	public void removeExecutionListener( ExecutionListener listener )
	{
		listeners.remove( listener );
	}

	@Override
	public void registerTrackDescriptor( TrackDescriptor trackDescriptor )
	{
		trackDescriptors.put( trackDescriptor.getId(), trackDescriptor );
	}

	@Override
	public void unregisterTrackDescriptor( String trackId )
	{
		trackDescriptors.remove( trackId );
	}

	public TrackDescriptor getTrackDescriptor( String trackId )
	{
		return trackDescriptors.get( trackId );
	}

	/**
	 * Closes the databases.
	 */
	@Override
	public synchronized void release()
	{
		// Ends a running recording first so its length is saved.
		stopExecution();
		for( ExecutionImpl execution : executions.values() )
			execution.close();
	}
}
