/*
 * Represents one recorded run kept in a folder: metadata in a properties file rewritten on every
 * change, an optional serialized summary, and an H2 database opened lazily by getConnection, which
 * creates the tables and index, restores the sequence counter and loads the stored tracks.
 * create() starts a run in recording state and load() reads an existing one; H2ExecutionManager
 * then calls addTrack, writeEntry, stop and close. Each entry becomes one row per value name, all
 * sharing one SEQ number. query() lets track code run the SELECT_* statements. Database access is
 * synchronized on the instance.
 */
package com.eviware.loadui.impl.statistics.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.TrackDescriptor;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.util.statistics.store.EntryImpl;
import com.eviware.loadui.util.statistics.store.TrackDescriptorImpl;

/**
 * One stored run: a folder with the H2 database "data" (tables TRACK and ENTRY) and the file
 * "test_execution.properties".
 */
public class ExecutionImpl implements Execution
{
	private static final Logger log = LoggerFactory.getLogger( ExecutionImpl.class );

	public static final String DATABASE_NAME = "data";
	public static final String PROPERTIES_FILE = "test_execution.properties";
	public static final String SUMMARY_FILE = "summary.ser";

	private static final String KEY_LABEL = "label";
	private static final String KEY_START_TIME = "startTime";
	private static final String KEY_LENGTH = "length";
	private static final String KEY_METADATA = "metadata";
	private static final String ATTRIBUTE_PREFIX = "attribute.";

	/**
	 * One row per track, with the value names packed into one text column by
	 * TrackImpl.formatValueNames.
	 */
	private static final String CREATE_TRACK_TABLE = "CREATE TABLE IF NOT EXISTS TRACK (ID VARCHAR(2048) PRIMARY KEY, VALUE_NAMES VARCHAR(65536))";
	/**
	 * One row per named value of an entry; rows of the same entry share SEQ.
	 */
	private static final String CREATE_ENTRY_TABLE = "CREATE TABLE IF NOT EXISTS ENTRY (SEQ BIGINT, TRACK_ID VARCHAR(2048), SOURCE VARCHAR(1024), TS BIGINT, NAME VARCHAR(1024), VAL DOUBLE)";
	/**
	 * Covers the track and source filters of SELECT_RANGE, SELECT_LAST_TS and SELECT_SOURCES.
	 */
	private static final String CREATE_ENTRY_INDEX = "CREATE INDEX IF NOT EXISTS ENTRY_TRACK ON ENTRY (TRACK_ID, SOURCE, TS)";
	/**
	 * MERGE with KEY (ID) updates the value names of a track that exists instead of failing on the
	 * primary key.
	 */
	private static final String MERGE_TRACK = "MERGE INTO TRACK (ID, VALUE_NAMES) KEY (ID) VALUES (?, ?)";
	private static final String SELECT_TRACKS = "SELECT ID, VALUE_NAMES FROM TRACK";
	/**
	 * COALESCE gives 0 on an empty table, so the first entry written gets SEQ 1.
	 */
	private static final String SELECT_MAX_SEQ = "SELECT COALESCE(MAX(SEQ), 0) FROM ENTRY";
	private static final String INSERT_ENTRY = "INSERT INTO ENTRY (SEQ, TRACK_ID, SOURCE, TS, NAME, VAL) VALUES (?, ?, ?, ?, ?, ?)";
	/**
	 * Ordering by TS and then SEQ keeps rows of one entry together, and entries with equal
	 * timestamps in write order.
	 */
	static final String SELECT_RANGE = "SELECT SEQ, TS, NAME, VAL FROM ENTRY WHERE TRACK_ID = ? AND SOURCE = ? AND TS >= ? AND TS <= ? ORDER BY TS, SEQ";
	static final String SELECT_LAST_TS = "SELECT MAX(TS) FROM ENTRY WHERE TRACK_ID = ? AND SOURCE = ?";
	static final String SELECT_SOURCES = "SELECT DISTINCT SOURCE FROM ENTRY WHERE TRACK_ID = ?";

	private final File dir;
	private final Properties properties;
	private final Map<String, TrackImpl> tracks = new LinkedHashMap<>();
	private Connection connection;
	/**
	 * Last SEQ handed out; restored from the database on opening and raised once per written
	 * entry.
	 */
	private long seq;
	/**
	 * Volatile because getLength reads it without the lock; true from create() until stop(), and
	 * false for loaded runs.
	 */
	private volatile boolean recording;

	private ExecutionImpl( File dir, Properties properties )
	{
		this.dir = dir;
		this.properties = properties;
	}

	/**
	 * Makes the folder, database and properties of a new Execution.
	 */
	static ExecutionImpl create( File dir, String label, long startTime )
	{
		// mkdirs returns false when the folder already exists, which is accepted as long as it is
		// a directory.
		if( !dir.mkdirs() && !dir.isDirectory() )
			throw new IllegalStateException( "Unable to create the folder " + dir );
		Properties properties = new Properties();
		properties.setProperty( KEY_LABEL, label );
		properties.setProperty( KEY_START_TIME, Long.toString( startTime ) );
		properties.setProperty( KEY_LENGTH, "0" );
		ExecutionImpl execution = new ExecutionImpl( dir, properties );
		execution.recording = true;
		execution.saveProperties();
		// Opens the database at once, so the tables exist and a failure surfaces here as an
		// IllegalStateException.
		execution.getConnection();
		return execution;
	}

	/**
	 * Reads a stored Execution, or null when the folder holds none.
	 */
	static ExecutionImpl load( File dir )
	{
		File file = new File( dir, PROPERTIES_FILE );
		if( !file.isFile() )
			return null;
		Properties properties = new Properties();
		try( InputStream in = new FileInputStream( file ) )
		{
			properties.load( in );
		}
		catch( IOException e )
		{
			log.warn( "Unable to read {}", file, e );
			return null;
		}
		// A properties file without a start time counts as no execution, since getStartTime would
		// fail to parse it.
		return properties.getProperty( KEY_START_TIME ) == null ? null : new ExecutionImpl( dir, properties );
	}

	@Override
	public String getId()
	{
		// The folder name, such as "execution_1000" or "execution_1000_1" when H2ExecutionManager
		// had to pick a free folder.
		return dir.getName();
	}

	@Override
	public String getLabel()
	{
		return properties.getProperty( KEY_LABEL );
	}

	@Override
	public String getDisplayName()
	{
		return getLabel();
	}

	@Override
	public String getMetadata()
	{
		return properties.getProperty( KEY_METADATA );
	}

	public void setMetadata( String metadata )
	{
		properties.setProperty( KEY_METADATA, metadata );
		// Each change rewrites the whole file; write errors are only logged.
		saveProperties();
	}

	@Override
	public long getStartTime()
	{
		return Long.parseLong( properties.getProperty( KEY_START_TIME ) );
	}

	/**
	 * How long the run lasted, or has lasted so far while it is being recorded.
	 */
	@Override
	public long getLength()
	{
		if( recording )
			return Math.max( 0, System.currentTimeMillis() - getStartTime() );
		return Long.parseLong( properties.getProperty( KEY_LENGTH, "0" ) );
	}

	public String getAttribute( String key )
	{
		return properties.getProperty( ATTRIBUTE_PREFIX + key );
	}

	public void setAttribute( String key, String value )
	{
		properties.setProperty( ATTRIBUTE_PREFIX + key, value );
		saveProperties();
	}

	public File getDirectory()
	{
		return dir;
	}

	void stop( long endTime )
	{
		// Example: start 1000 and end 5000 store "4000"; an end before the start stores "0".
		properties.setProperty( KEY_LENGTH, Long.toString( Math.max( 0, endTime - getStartTime() ) ) );
		recording = false;
		saveProperties();
	}

	/**
	 * Stores the summary of this run with it, replacing one stored before.
	 */
	public void storeExecutionSummary( ExecutionSummary summary )
	{
		// Overwrites any earlier summary file; errors are logged, not thrown.
		try( OutputStream out = new FileOutputStream( new File( dir, SUMMARY_FILE ) );
				ObjectOutputStream objects = new ObjectOutputStream( out ) )
		{
			objects.writeObject( summary );
		}
		catch( IOException e )
		{
			log.error( "Unable to store the execution summary of {}", getLabel(), e );
		}
	}

	@Override
	public ExecutionSummary loadExecutionSummary()
	{
		File file = new File( dir, SUMMARY_FILE );
		if( !file.isFile() )
			return null;
		try( InputStream in = new FileInputStream( file ); ObjectInputStream objects = new ObjectInputStream( in ) )
		{
			// Null on a read failure, a missing class or an object of another type.
			return ( ExecutionSummary )objects.readObject();
		}
		catch( IOException | ClassNotFoundException | ClassCastException e )
		{
			log.error( "Unable to load the execution summary of {}", getLabel(), e );
			return null;
		}
	}

	/**
	 * The track of this run with the given id, or null.
	 */
	@Override
	public synchronized TrackImpl getTrack( String trackId )
	{
		// Opening first loads the tracks stored in the database into the map, also after close()
		// has cleared it.
		getConnection();
		return tracks.get( trackId );
	}

	synchronized void addTrack( TrackDescriptor descriptor )
	{
		Connection conn = getConnection();
		// The database is written before the map, so on failure the map is left as it was and the
		// exception is thrown.
		try( PreparedStatement statement = conn.prepareStatement( MERGE_TRACK ) )
		{
			statement.setString( 1, descriptor.getId() );
			statement.setString( 2, TrackImpl.formatValueNames( descriptor.getValueNames() ) );
			statement.executeUpdate();
		}
		catch( SQLException e )
		{
			throw new IllegalStateException( "Unable to store track " + descriptor.getId(), e );
		}
		// Replaces any TrackImpl already held for the id.
		tracks.put( descriptor.getId(), new TrackImpl( this, descriptor ) );
	}

	synchronized void writeEntry( String trackId, Entry entry, String source )
	{
		TrackImpl track = tracks.get( trackId );
		// Entries of tracks never added are dropped without a write.
		if( track == null )
			return;
		Connection conn = getConnection();
		// Raised before the batch, so all rows of this entry get one new number.
		seq++ ;
		try( PreparedStatement statement = conn.prepareStatement( INSERT_ENTRY ) )
		{
			for( String name : entry.getNames() )
			{
				Number value = entry.getValue( name );
				// Null values are not stored; an entry with only nulls runs an empty batch.
				if( value == null )
					continue;
				statement.setLong( 1, seq );
				statement.setString( 2, trackId );
				statement.setString( 3, source );
				statement.setLong( 4, entry.getTimestamp() );
				statement.setString( 5, name );
				statement.setDouble( 6, value.doubleValue() );
				statement.addBatch();
			}
			statement.executeBatch();
		}
		catch( SQLException e )
		{
			log.error( "Unable to write an entry of track {}", trackId, e );
			return;
		}
		// The track's last entry is updated only after the batch succeeded; on failure the method
		// logs and returns first.
		track.setLastEntry( source, new EntryImpl( entry.getTimestamp(), track.typed( entry ) ) );
	}

	/**
	 * Runs a query of this run's database (the statement's values are set by the caller).
	 */
	synchronized <T> T query( String sql, StatementSetter setter, ResultReader<T> reader )
	{
		Connection conn = getConnection();
		try( PreparedStatement statement = conn.prepareStatement( sql ) )
		{
			setter.set( statement );
			try( ResultSet result = statement.executeQuery() )
			{
				return reader.read( result );
			}
		}
		catch( SQLException e )
		{
			// Also wraps SQLExceptions thrown by the setter or the reader.
			throw new IllegalStateException( "Unable to read execution " + getLabel(), e );
		}
	}

	interface StatementSetter
	{
		void set( PreparedStatement statement ) throws SQLException;
	}

	interface ResultReader<T>
	{
		T read( ResultSet result ) throws SQLException;
	}

	private synchronized Connection getConnection()
	{
		// The connection is reused until close() resets it.
		if( connection != null )
			return connection;
		try
		{
			connection = DriverManager.getConnection( "jdbc:h2:file:" + new File( dir, DATABASE_NAME ).getAbsolutePath(), "sa", "" );
			try( Statement statement = connection.createStatement() )
			{
				statement.execute( CREATE_TRACK_TABLE );
				statement.execute( CREATE_ENTRY_TABLE );
				statement.execute( CREATE_ENTRY_INDEX );
				// Restoring the counter lets entries written after reopening continue above the
				// stored numbers.
				try( ResultSet result = statement.executeQuery( SELECT_MAX_SEQ ) )
				{
					result.next();
					seq = result.getLong( 1 );
				}
				try( ResultSet result = statement.executeQuery( SELECT_TRACKS ) )
				{
					while( result.next() )
					{
						String id = result.getString( 1 );
						// Tracks already in the map, such as ones added by addTrack, are kept;
						// others are rebuilt from the stored value names with a null third
						// descriptor argument.
						if( !tracks.containsKey( id ) )
							tracks.put( id, new TrackImpl( this, new TrackDescriptorImpl( id,
									TrackImpl.parseValueNames( result.getString( 2 ) ), null ) ) );
					}
				}
			}
			return connection;
		}
		catch( SQLException e )
		{
			// Resetting the field makes the next call try to open the database again.
			connection = null;
			throw new IllegalStateException( "Unable to open the database of execution " + getLabel(), e );
		}
	}

	synchronized void close()
	{
		if( connection == null )
			return;
		try
		{
			connection.close();
		}
		catch( SQLException e )
		{
			log.warn( "Unable to close the database of {}", getLabel(), e );
		}
		connection = null;
		// Clearing the tracks means a later call reopens the database and reloads them from TRACK.
		tracks.clear();
	}

	private void saveProperties()
	{
		try( OutputStream out = new FileOutputStream( new File( dir, PROPERTIES_FILE ) ) )
		{
			// Writes every property, with no comment of its own.
			properties.store( out, null );
		}
		catch( IOException e )
		{
			log.error( "Unable to save the properties of execution {}", getLabel(), e );
		}
	}

	@Override
	public String toString()
	{
		return getLabel();
	}
}
