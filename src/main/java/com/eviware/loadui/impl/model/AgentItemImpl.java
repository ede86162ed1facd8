package com.eviware.loadui.impl.model;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.messaging.ConnectionListener;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageEndpointProvider;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.config.AgentItemConfig;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.ReleasableUtils;

/**
 * An agent as the controller keeps it, in an AgentItemConfig (label, url, enabled). Messages go to
 * the agent through the endpoint of its connection, once the connection code has set one; without
 * it they are dropped. Messages from the agent come in through receiveMessage(). Where an injector
 * has a MessageEndpointProvider, the item opens its connection to the agent's url itself.
 */
public class AgentItemImpl extends ModelItemImpl<AgentItemConfig> implements AgentItem
{
	private static final Logger log = LoggerFactory.getLogger( AgentItemImpl.class );

	/**
	 * This controller's id; with the item's id it names the connection in the agent's handshake, so
	 * the agent tells the connections of several items apart and knows each when it reconnects.
	 */
	private static final String CONTROLLER_ID = UUID.randomUUID().toString();

	/**
	 * A channel's key stays after its listeners are removed, so the forwarder stays subscribed to
	 * that channel on the connection.
	 */
	private final Map<String, Set<MessageListener>> listeners = new ConcurrentHashMap<>();
	private final Set<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
	/**
	 * The endpoint sendMessage() uses, which the connection listener or outside code sets. The
	 * connection field holds the endpoint this item opened itself.
	 */
	private volatile MessageEndpoint endpoint;
	private volatile boolean ready;
	private volatile boolean stateReported;
	private volatile String remoteAgentId;
	private volatile String remoteAgentVersion;
	private volatile int cpuUsage;
	private volatile int memoryUsage;
	private volatile int runningCount;
	private volatile boolean includedInCurrentExecution;
	private volatile boolean projectDependsRefreshed = true;
	private volatile String projectId;
	private volatile MessageEndpoint connection;
	/**
	 * One forwarder for every channel. receiveMessage() passes this item, not the connection, as
	 * the sender.
	 */
	private final MessageListener forwarder = ( channel, from, data ) -> receiveMessage( channel, data );

	public AgentItemImpl( AgentItemConfig config, ConversionService conversionService )
	{
		super( config, conversionService );
		connect();
	}

	/**
	 * Opens the connection to the agent's url, when an injector has a MessageEndpointProvider. The
	 * messages of the channels listened to here come in through receiveMessage(); while connected the
	 * connection is the endpoint and the agent is ready.
	 */
	private void connect()
	{
		String url = getUrl();
		if( url == null || url.isEmpty() )
			return;
		MessageEndpointProvider provider;
		try
		{
			// A failed lookup means there is no provider; the item then works without a connection
			// of its own.
			provider = BeanInjector.getBean( MessageEndpointProvider.class );
		}
		catch( RuntimeException e )
		{
			return;
		}
		MessageEndpoint opened = provider.createEndpoint( CONTROLLER_ID + "-" + getId(), url );
		// Subscribes the channels that were listened to before this connection existed.
		for( String channel : listeners.keySet() )
			opened.addMessageListener( channel, forwarder );
		opened.addConnectionListener( ( from, connected ) -> {
			// While connected the connection is the endpoint; on disconnection the endpoint
			// becomes null. Readiness follows the same way.
			setEndpoint( connected ? from : null );
			setReady( connected );
		} );
		connection = opened;
	}

	private void disconnect()
	{
		MessageEndpoint current = connection;
		// Cleared before release, so addMessageListener() no longer subscribes on the released
		// endpoint.
		connection = null;
		ReleasableUtils.release( current );
		// The endpoint is cleared only if it was this connection; an endpoint set from outside
		// stays.
		if( current != null && endpoint == current )
		{
			setEndpoint( null );
			setReady( false );
		}
	}

	@Override
	public void release()
	{
		disconnect();
		super.release();
	}

	/**
	 * Sets the endpoint of the connection to the agent (null when it is lost) and tells the
	 * connection listeners.
	 */
	public void setEndpoint( MessageEndpoint endpoint )
	{
		this.endpoint = endpoint;
		for( ConnectionListener listener : connectionListeners )
			listener.handleConnectionChange( this, endpoint != null );
	}

	/**
	 * Hands a message from the agent to the listeners of its channel.
	 */
	public void receiveMessage( String channel, Object data )
	{
		Set<MessageListener> channelListeners = listeners.get( channel );
		if( channelListeners != null )
			for( MessageListener listener : channelListeners )
				listener.handleMessage( channel, this, data );
	}

	@Override
	public void sendMessage( String channel, Object data )
	{
		// Read once, so a concurrent setEndpoint(null) between the check and the send cannot leave
		// a null here.
		MessageEndpoint current = endpoint;
		if( current != null )
			current.sendMessage( channel, data );
		else
			log.debug( "Agent {} is not connected; message on {} dropped", getLabel(), channel );
	}

	@Override
	public void addMessageListener( String channel, MessageListener listener )
	{
		MessageEndpoint current = connection;
		// The forwarder is subscribed once per channel, only while the channel is new; this check
		// therefore comes before the map is updated.
		if( !listeners.containsKey( channel ) && current != null )
			current.addMessageListener( channel, forwarder );
		listeners.computeIfAbsent( channel, c -> new CopyOnWriteArraySet<>() ).add( listener );
	}

	@Override
	public void removeMessageListener( MessageListener listener )
	{
		for( Set<MessageListener> channelListeners : listeners.values() )
			channelListeners.remove( listener );
	}

	@Override
	public void addConnectionListener( ConnectionListener listener )
	{
		connectionListeners.add( listener );
	}

	@Override
	public void removeConnectionListener( ConnectionListener listener )
	{
		connectionListeners.remove( listener );
	}

	@Override
	public String getUrl()
	{
		return config.getUrl();
	}

	@Override
	public void setUrl( String url )
	{
		config.setUrl( url );
		disconnect();
		connect();
	}

	@Override
	public boolean isEnabled()
	{
		// An unset flag means enabled.
		return !config.isSetEnabled() || config.getEnabled();
	}

	@Override
	public void setEnabled( boolean enabled )
	{
		config.setEnabled( enabled );
	}

	@Override
	public boolean isReady()
	{
		return ready;
	}

	/**
	 * Sets whether the agent is connected and answering, and fires a READY event when it changes.
	 */
	public void setReady( boolean ready )
	{
		// Fires only on a change. The READY event is the same for true and false, so listeners
		// read isReady().
		if( this.ready == ready )
			return;
		this.ready = ready;
		fireEvent( new BaseEvent( this, READY ) );
	}

	@Override
	public boolean isStateReported()
	{
		return stateReported;
	}

	/**
	 * Records the state the agent reported.
	 */
	public void setReportedState( int cpuUsage, int memoryUsage, int runningCount )
	{
		this.cpuUsage = cpuUsage;
		this.memoryUsage = memoryUsage;
		this.runningCount = runningCount;
		// Written last: these fields are volatile, so a reader that sees true also sees the three
		// values written before it.
		stateReported = true;
	}

	@Override
	public String getRemoteAgentId()
	{
		return remoteAgentId;
	}

	@Override
	public void setRemoteAgentId( String remoteAgentId )
	{
		this.remoteAgentId = remoteAgentId;
	}

	@Override
	public String getRemoteAgentVersion()
	{
		return remoteAgentVersion;
	}

	public void setRemoteAgentVersion( String remoteAgentVersion )
	{
		this.remoteAgentVersion = remoteAgentVersion;
	}

	@Override
	public int getCpuUsage()
	{
		return cpuUsage;
	}

	@Override
	public int getMemoryUsage()
	{
		return memoryUsage;
	}

	@Override
	public int getCurrentlyExecutingRunersCount()
	{
		return runningCount;
	}

	@Override
	public boolean isIncludedInCurrentExecution()
	{
		return includedInCurrentExecution;
	}

	@Override
	public void setIncludedInCurrentExecution( boolean included )
	{
		includedInCurrentExecution = included;
	}

	@Override
	public boolean isProjectDependsRefreshed()
	{
		return projectDependsRefreshed;
	}

	/**
	 * Marks that the agent asked for the files the project depends on again.
	 */
	public void setProjectDependsRefreshed( boolean refreshed )
	{
		projectDependsRefreshed = refreshed;
	}

	/**
	 * The project that keeps this agent.
	 */
	public void setProjectId( String projectId )
	{
		this.projectId = projectId;
	}

	@Override
	public void refreshProjectDepends()
	{
		// Cleared here; the flag is set back through setProjectDependsRefreshed(). projectId is
		// null until setProjectId() is called, and the HashMap accepts that.
		projectDependsRefreshed = false;
		Map<String, String> message = new java.util.HashMap<>();
		message.put( "refreshDepends", "true" );
		message.put( "projectId", projectId );
		sendMessage( AGENT_CHANNEL, message );
	}
}
