package com.eviware.loadui.pro.impl.monitoring.snmp;

import com.eviware.loadui.api.traits.Releasable;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultTcpTransportMapping;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Support class giving access to SNMP functionality.
 */
public abstract class SnmpSupportBase implements Releasable
{

	public static enum SnmpProtocol
	{
		UDP, TCP
	};

	private static Logger log = LoggerFactory.getLogger( SnmpSupportBase.class );

	private static final String ERROR_ON_CLOSE = "An exception occurred when closing an SNMP client.";
	private static final String ERROR_ON_INITIALIZE_TRANSPORT = "Unable to initialize the SNMP transport.";

	private static final String ERROR_ON_REQUEST_FAILED = "Request failed. Status code: %d. Status: %s. Error index: %d.";
	private static final String ERROR_ON_NULL_RESPONSE = "The SNMP client returned null. Make sure the SNMP service exists.";
	private static final String ERROR_ON_RESPONSE_TIMEOUT = "A timeout occurred while trying to get the response.";

	public static final String TCP = "tcp";
	public static final String UDP = "udp";

	private SnmpProtocol protocol;
	private String host;
	private int port;

	private TransportMapping transport = null;
	private Snmp snmp = null;

	// One PDU per thread, created by the subclass.
	private final ThreadLocal<PDU> pduThreadLocal = new ThreadLocal<PDU>()
	{

		@Override
		@Nonnull
		protected PDU initialValue()
		{
			return createPDU();
		}
	};

	/**
	 * Creates a new instance that communicates with the specified host and
	 * port using the specified protocol.
	 * 
	 * @param protocol
	 * @param host
	 * @param port
	 */
	public SnmpSupportBase( final @Nonnull SnmpProtocol protocol, final @Nonnull String host, final int port )
	{
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		// The constructor opens and starts the transport, so construction fails with a
		// RuntimeException if no local socket can be bound.
		initialize();
	}

	/**
	 * Creates a new instance that communicates with the specified host and
	 * port using UDP.
	 * 
	 * @param host
	 * @param port
	 */
	public SnmpSupportBase( final @Nonnull String host, final int port )
	{
		this.protocol = SnmpProtocol.UDP;
		this.host = host;
		this.port = port;
		initialize();
	}

	/**
	 * Sets the host.
	 * 
	 * @param host
	 */
	public synchronized void setHost( final String host )
	{
		// Host and port are read again by prepareTarget on every request, so a change applies to
		// the next request without reopening the transport.
		this.host = host;
	}

	/**
	 * Sets the port.
	 * 
	 * @param port
	 */
	public synchronized void setPort( final int port )
	{
		this.port = port;
	}


	public synchronized void setProtocol( final SnmpProtocol protocol )
	{
		// The transport only depends on the protocol, so it is rebuilt only when the protocol
		// actually changes. release() must run first, since initialize() overwrites the snmp field
		// that release() closes.
		if( this.protocol != protocol )
		{
			this.protocol = protocol;
			release();
			initialize();
		}
	}

	@Override
	public void release()
	{
		try
		{
			snmp.close();
		}
		catch( final IOException e )
		{
			// A failed close is only logged, so release() never throws IOException.
			log.debug( ERROR_ON_CLOSE, e );
		}
	}

	private void initialize()
	{
		try
		{
			if( protocol == SnmpProtocol.TCP )
			{
				transport = new DefaultTcpTransportMapping();
			}
			else
			{
				transport = new DefaultUdpTransportMapping();
			}
			// The Snmp session attaches to the transport before listen() starts receiving, so
			// incoming responses always have a dispatcher.
			snmp = new Snmp( transport );
			transport.listen();
		}
		catch( final Exception e )
		{
			throw new RuntimeException( ERROR_ON_INITIALIZE_TRANSPORT, e );
		}
	}

	/**
	 * Gets the next value directly after the oid.
	 * 
	 * @param oid
	 * @return
	 * @throws IOException
	 */
	public SnmpValue getNext( final String oid ) throws IOException
	{
		// Unlike get(String), an empty response is not mapped to null; iterator().next() throws
		// NoSuchElementException.
		return get( PDU.GETNEXT, new String[] { oid } ).entrySet().iterator().next().getValue();
	}

	/**
	 * Gets the value of the specified object identifier.
	 * 
	 * @param oid
	 * @return
	 * @throws IOException
	 */
	public SnmpValue get( final String oid ) throws IOException
	{
		final LinkedHashMap<String, SnmpValue> returnValue = get( PDU.GET, new String[] { oid } );
		// An empty response map gives null rather than an exception.
		if( returnValue.isEmpty() )
		{
			return null;
		}
		else
		{
			return returnValue.entrySet().iterator().next().getValue();
		}
	}

	/**
	 * Gets the value of the specified object identifiers in one request.
	 * 
	 * @param oidList
	 * @return
	 * @throws IOException
	 */
	public Map<String, SnmpValue> get( final String... oidList ) throws IOException
	{
		return get( PDU.GET, oidList );
	}

	public abstract Map<String, SnmpValue> getBulk( int nonRepeaters, int maxRepetitions, String... oidList )
			throws IOException;

	/**
	 * Gets the subtree that the specified object identifier is a part of in
	 * blocks of 10.
	 * 
	 * @param oid
	 * @return
	 * @throws IOException
	 */
	public Map<String, SnmpValue> getSubtree( final String oid ) throws IOException
	{
		return getSubtreeBlock( oid, oid, 10 );
	}

	/**
	 * Gets the subtree that the specified object identifier is a part of in
	 * blocks of the specified size.
	 * 
	 * @param oid
	 * @param blocksize
	 * @return
	 * @throws IOException
	 */
	public Map<String, SnmpValue> getSubtree( final String oid, final int blocksize ) throws IOException
	{
		return getSubtreeBlock( oid, oid, blocksize );
	}

	/**
	 * Walks the subtree with one GETBULK per call, recursing from the last matching OID until a
	 * result falls outside firstOid or a block brings no later OID (the end of the agent's view).
	 * Recursion depth grows with subtree size divided by the block size.
	 */
	private Map<String, SnmpValue> getSubtreeBlock( final String firstOid, String lastOid, final int size )
			throws IOException
	{
		final Map<String, SnmpValue> returnValue = new LinkedHashMap<String, SnmpValue>();

		final Map<String, SnmpValue> lastBlock = getBulk( 0, size, lastOid );
		final String requestedOid = lastOid;

		final OID originalRequestingOID = new OID( firstOid );
		boolean foundLast = false;
		for( final SnmpValue sourceValue : lastBlock.values() )
		{
			final OID resultOid = new OID( sourceValue.getOid() );
			// The size check keeps shorter OIDs from being compared past their length. With prefix
			// 1.3.6.1.2.1.1 (7 arcs), 1.3.6.1.2.1.1.5.0 matches and 1.3.6.1.2.1.2.1 stops the
			// walk.
			if( resultOid.size() >= originalRequestingOID.size()
					&& originalRequestingOID.leftMostCompare( originalRequestingOID.size(), resultOid ) == 0 )
			{
				returnValue.put( sourceValue.getOid(), sourceValue );
				// The next block starts after this OID, since GETBULK returns successors of the
				// requested OID.
				lastOid = sourceValue.getOid();
			}
			else
			{
				foundLast = true;
				break;
			}
		}

		if( !foundLast && !lastOid.equals( requestedOid ) )
		{
			returnValue.putAll( getSubtreeBlock( firstOid, lastOid, size ) );
		}

		return returnValue;
	}

	/**
	 * Generic Get method, used by all get-methods. Each thread uses its own
	 * PDU from {@link #getPDU()}.
	 * 
	 * @param pduCommand
	 * @param oidList
	 * @return
	 * @throws IOException
	 */
	protected LinkedHashMap<String, SnmpValue> get( final int pduCommand, final String... oidList ) throws IOException
	{
		final LinkedHashMap<String, SnmpValue> returnValue = new LinkedHashMap<String, SnmpValue>();

		final PDU request = getPDU();
		// The PDU is reused for each request, so bindings from the previous request must be
		// removed first.
		request.clear();

		for( final String currentOid : oidList )
		{
			request.add( new VariableBinding( new OID( currentOid ) ) );
		}

		request.setType( pduCommand );

		final Target target = prepareTarget();

		// A null listener makes this a blocking send that returns once a response arrives or the
		// retries run out.
		final ResponseEvent response = snmp.send( request, target, null );

		if( response != null )
		{
			if( response.getResponse() != null )
			{
				final int responseError = response.getResponse().getErrorStatus();

				if( responseError == PDU.noError )
				{
					final Vector<? extends VariableBinding> responseVariableBindings = response.getResponse()
							.getVariableBindings();

					for( final VariableBinding binding : responseVariableBindings )
					{
						// Keys follow the response order; a repeated OID overwrites the earlier
						// entry.
						returnValue.put( binding.getOid().toString(), new SnmpValue( binding ) );
					}
					return returnValue;
				}

				final int errorIndex = response.getResponse().getErrorIndex();
				final String errorStatusText = response.getResponse().getErrorStatusText();

				// A non-zero error status becomes an unchecked exception, not an IOException.
				throw new RuntimeException( String.format( ERROR_ON_REQUEST_FAILED, responseError, errorStatusText,
						errorIndex ) );
			}
			throw new RuntimeException( ERROR_ON_NULL_RESPONSE );
		}
		throw new RuntimeException( ERROR_ON_RESPONSE_TIMEOUT );
	}


	protected PDU getPDU()
	{
		return pduThreadLocal.get();
	}

	protected abstract PDU createPDU();

	/**
	 * Gets a {@link Target} that has the correct target-dependent properties
	 * set. The target must be set before SNMP communication begins.
	 * 
	 * @return
	 */
	protected abstract Target getTarget();

	/**
	 * Sets the retries, timeout and address of the target.
	 * 
	 * @return
	 */
	private synchronized Target prepareTarget()
	{
		// Synchronized with the setters so protocol, host and port are read as one consistent set.
		final Target target = getTarget();
		target.setRetries( 2 );
		// Timeout is in milliseconds; two retries give three attempts, so about 4.5 seconds at
		// most before a request gives up.
		target.setTimeout( 1500 );

		//Get correct protocol string
		String transportProtocol;
		if( protocol == SnmpProtocol.TCP )
		{
			transportProtocol = "tcp";
		}
		else
		{
			transportProtocol = "udp";
		}

		// Builds an address such as "udp:host/161" in the form GenericAddress.parse expects.
		target.setAddress( GenericAddress.parse( transportProtocol + ":" + host + "/" + port ) );

		return target;
	}

	public boolean isConnected()
	{
		// True only while the transport is still listening, which stops after release().
		return snmp != null && transport != null && transport.isListening();
	}
}
