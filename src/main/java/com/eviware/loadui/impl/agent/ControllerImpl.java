package com.eviware.loadui.impl.agent;

import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.counter.CounterSynchronizer;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.messaging.ConnectionListener;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.messaging.SceneCommunication;
import com.eviware.loadui.api.messaging.ServerEndpoint;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.property.PropertySynchronizer;
import com.eviware.loadui.impl.LoadUIConversionService;
import com.eviware.loadui.impl.dispatch.ExecutorManagerImpl;
import com.eviware.loadui.util.StringUtils;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The agent's side of its controllers: takes each controller that connects to the server
 * endpoint, hands its agent messages to an AgentListener and its scene commands to the scene agent
 * of the scene they name. Scene agents and project items are kept per controller endpoint; the
 * files a project uses are kept per project.
 */
@Singleton
public class ControllerImpl
{
	private static final Logger log = LoggerFactory.getLogger( ControllerImpl.class );

	/**
	 * Made fresh for each instance, so the id changes every time this object is created.
	 */
	private final String agentId = UUID.randomUUID().toString();
	private final ServerEndpoint serverEndpoint;
	private final Provider<LoadUIConversionService> conversionService;
	private final Provider<PropertySynchronizer> propertySynchronizer;
	private final Provider<CounterSynchronizer> counterSynchronizer;
	private final Provider<AddressableRegistry> addressableRegistry;
	private final Provider<TestRunner> testRunner;
	private final ExecutorManagerImpl executorManager;

	private final Map<MessageEndpoint, SceneAgentCollection> sceneAgents = new ConcurrentHashMap<>();
	private final Map<MessageEndpoint, Map<String, AgentProjectItem>> projectItems = new ConcurrentHashMap<>();
	private final Map<String, List<AgentProjectDepends>> projectDependencies = new ConcurrentHashMap<>();

	private AgentListener agentListener;

	private final MessageListener sceneCommandListener = new MessageListener()
	{
		@Override
		public void handleMessage( String channel, MessageEndpoint endpoint, Object data )
		{
			List<String> command = toCommand( data );
			// Data that is neither an array nor a collection gives an empty command and is
			// dropped. A null scene id finds no agent and is logged.
			if( command.isEmpty() )
				return;
			SceneAgent sceneAgent = getSceneAgent( endpoint, command.get( 0 ) );
			if( sceneAgent == null )
				log.warn( "No scenario {} on this agent for the command {}", command.get( 0 ), command );
			else
				sceneAgent.addCommand( command );
		}
	};

	private final ConnectionListener connectionListener = new ConnectionListener()
	{
		@Override
		public void handleConnectionChange( MessageEndpoint endpoint, boolean connected )
		{
			if( connected )
				attach( endpoint );
			else
				detach( endpoint );
		}
	};

	@Inject
	public ControllerImpl( ServerEndpoint serverEndpoint, Provider<LoadUIConversionService> conversionService,
			Provider<PropertySynchronizer> propertySynchronizer, Provider<CounterSynchronizer> counterSynchronizer,
			Provider<AddressableRegistry> addressableRegistry, Provider<TestRunner> testRunner, ExecutorManagerImpl executorManager )
	{
		this.serverEndpoint = serverEndpoint;
		this.conversionService = conversionService;
		this.propertySynchronizer = propertySynchronizer;
		this.counterSynchronizer = counterSynchronizer;
		this.addressableRegistry = addressableRegistry;
		this.testRunner = testRunner;
		this.executorManager = executorManager;
	}

	/**
	 * Starts taking controllers: those already connected and those that connect from now on.
	 */
	public synchronized void init()
	{
		// Only the first call takes effect; later calls return at once.
		if( agentListener != null )
			return;
		agentListener = new AgentListener( this );
		// The connection listeners are added before the connected endpoints are gone over, so an
		// endpoint connecting in between is not missed.
		serverEndpoint.addConnectionListener( connectionListener );
		serverEndpoint.addConnectionListener( agentListener );
		// The connected endpoints are gone over while holding the lock of the returned collection.
		synchronized( serverEndpoint.getConnectedEndpoints() )
		{
			for( MessageEndpoint endpoint : serverEndpoint.getConnectedEndpoints() )
				attach( endpoint );
		}
	}

	private void attach( MessageEndpoint endpoint )
	{
		// init sets agentListener before any endpoint is attached.
		endpoint.addMessageListener( AgentItem.AGENT_CHANNEL, agentListener );
		endpoint.addMessageListener( SceneCommunication.CHANNEL, sceneCommandListener );
	}

	private void detach( MessageEndpoint endpoint )
	{
		endpoint.removeMessageListener( agentListener );
		endpoint.removeMessageListener( sceneCommandListener );
		// Scene agents and project items are per controller and go with it. Project dependencies
		// are per project and are kept.
		stopSceneAgents( endpoint );
		projectItems.remove( endpoint );
	}

	/**
	 * A scene command as a list of strings: index 0 the scene, 1 its version, 2 the command, then
	 * the command's arguments.
	 */
	private static List<String> toCommand( Object data )
	{
		Collection<?> items;
		// Null items stay null, and all other items become their toString.
		if( data instanceof Object[] )
			items = Arrays.asList( ( Object[] )data );
		else if( data instanceof Collection )
			items = ( Collection<?> )data;
		else
			return new ArrayList<>();
		List<String> command = new ArrayList<>();
		for( Object item : items )
			command.add( item == null ? null : item.toString() );
		return command;
	}

	public String getAgentId()
	{
		return agentId;
	}

	public TestRunner getTestRunner()
	{
		return testRunner.get();
	}

	public LoadUIConversionService getConversionService()
	{
		return conversionService.get();
	}

	public PropertySynchronizer getPropertySynchronizer()
	{
		return propertySynchronizer.get();
	}

	public CounterSynchronizer getCounterSynchronizer()
	{
		return counterSynchronizer.get();
	}

	public AddressableRegistry getAddressableRegistry()
	{
		return addressableRegistry.get();
	}

	public void setExecutorManagerMaxPoolSize( int maxPoolSize )
	{
		executorManager.setMaxPoolSize( maxPoolSize );
	}

	SceneAgentCollection getOrCreateSceneAgentCollectionForEndpoint( MessageEndpoint endpoint )
	{
		// computeIfAbsent makes exactly one collection per endpoint, even with concurrent calls.
		return sceneAgents.computeIfAbsent( endpoint, e -> new SceneAgentCollection() );
	}

	SceneAgent getSceneAgent( MessageEndpoint endpoint, String sceneId )
	{
		SceneAgentCollection collection = sceneAgents.get( endpoint );
		// A null scene id is answered with null here, because ConcurrentHashMap rejects null keys.
		return collection == null || sceneId == null ? null : collection.get( sceneId );
	}

	/**
	 * Makes the scene agent for a scene a controller assigned and starts it on its own thread. The
	 * scene definition, when given, is the compressed one the controller sent; without it the scene
	 * agent asks the controller for it.
	 *
	 * @return the new scene agent, or null if the definition could not be read
	 */
	SceneAgent addSceneAgent( MessageEndpoint endpoint, String wsdlProjectVersion, String projectId,
			String wsdlProjectId, String wsdlTestId, String projectFileName, String sceneId, String sceneDef )
	{
		SceneAgent sceneAgent = new SceneAgent( this, endpoint, projectId, sceneId );
		sceneAgent.setWsdlProjectId( wsdlProjectId );
		sceneAgent.setWsdlTestId( wsdlTestId );
		// Decompressed before the agent is registered, so an agent whose definition cannot be read
		// is never put or started.
		if( !StringUtils.isNullOrEmpty( sceneDef ) )
		{
			try
			{
				sceneAgent.setSceneDef( StringUtils.decompressString( sceneDef ) );
			}
			catch( IOException | IllegalArgumentException e )
			{
				log.error( "Failed to decompress the definition of scenario " + sceneId, e );
				return null;
			}
		}
		log.info( "Deploying scenario {} of project {} ({}, version {})", sceneId, projectId, projectFileName,
				wsdlProjectVersion );
		// Putting under a scene id already held replaces the earlier agent in the collection.
		getOrCreateSceneAgentCollectionForEndpoint( endpoint ).put( sceneId, sceneAgent );
		Thread thread = new Thread( sceneAgent, "SceneAgent-" + sceneId );
		// Daemon, so scene agent threads do not keep the process alive.
		thread.setDaemon( true );
		thread.start();
		return sceneAgent;
	}

	/**
	 * Stops every scene agent of the controller.
	 */
	void stopSceneAgents( MessageEndpoint endpoint )
	{
		// Removed first, so commands arriving during the stop find no agent.
		SceneAgentCollection collection = sceneAgents.remove( endpoint );
		if( collection != null )
			collection.stopAll();
	}

	/**
	 * The agent's item for a controller's project, made on request when create is true.
	 */
	AgentProjectItem getProjectItem( MessageEndpoint endpoint, String projectId, boolean create )
	{
		if( projectId == null )
			return null;
		// Without create nothing is made, not even the endpoint's map.
		if( !create )
		{
			Map<String, AgentProjectItem> items = projectItems.get( endpoint );
			return items == null ? null : items.get( projectId );
		}
		// Both levels use computeIfAbsent, so concurrent callers get the same item.
		return projectItems.computeIfAbsent( endpoint, e -> new ConcurrentHashMap<>() ).computeIfAbsent( projectId,
				id -> new AgentProjectItem() );
	}

	void registerProjectDependency( String projectId, List<AgentProjectDepends> dependencies )
	{
		// Replaces any earlier list for the project.
		projectDependencies.put( projectId, dependencies );
	}

	List<AgentProjectDepends> getProjectDependencies( String projectId )
	{
		return projectId == null ? null : projectDependencies.get( projectId );
	}

	/**
	 * Writes a file the controller sent: the content is the file's bytes in Base64.
	 */
	static void WriteFile( String fileName, String content ) throws IOException
	{
		// An existing file is overwritten, and FileUtils creates missing parent directories.
		FileUtils.writeByteArrayToFile( new File( fileName ), Base64.decodeBase64( content ) );
	}

	/**
	 * The scene agents of one controller, by scene id.
	 */
	static class SceneAgentCollection
	{
		private final Map<String, SceneAgent> agents = new ConcurrentHashMap<>();

		SceneAgent get( String sceneId )
		{
			return agents.get( sceneId );
		}

		void put( String sceneId, SceneAgent sceneAgent )
		{
			agents.put( sceneId, sceneAgent );
		}

		void removeSceneAgent( String sceneId )
		{
			agents.remove( sceneId );
		}

		void stopAll()
		{
			for( SceneAgent sceneAgent : agents.values() )
				sceneAgent.stopAgent();
			agents.clear();
		}
	}
}
