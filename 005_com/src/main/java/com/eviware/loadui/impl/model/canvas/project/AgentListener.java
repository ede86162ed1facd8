/*
 * Connects a controller project to its remote agents. attach subscribes to an agent's events and
 * two message channels; handleMessage then answers the agent's requests. Depending on the message
 * it sends the whole project, a compressed scene definition, a file checksum or file content, or
 * marks an assignment loaded. scenesHash keeps a fingerprint of each scene last sent to each agent
 * so needUpdateScene can skip unchanged scenes; detach and invalidateScene clear those
 * fingerprints. The inner AgentContextListener passes component-context messages on to the
 * component they address.
 */
package com.eviware.loadui.impl.model.canvas.project;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.command.test.TestExecutionCommand;
import com.eviware.loadui.api.messaging.MessageAwaiterFactory;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.messaging.SceneCommunication;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.impl.model.AgentItemImpl;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.resolver.ResolveContext;
import com.google.common.collect.ImmutableMap;
import com.welvitro.ready.core.EventBus;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionService;

class AgentListener implements EventHandler<BaseEvent>, MessageListener, Releasable
{
	private static final Logger log = LoggerFactory.getLogger( AgentListener.class );
	private static final MessageSupport messages = MessageSupport.getMessages( AgentListener.class );
	public static final String READY_API_TEST_CASE = "ReadyApiTestCase";
	public static final String TEMPORARY_FILE_NAME = "Temporary project";

	private final Set<AgentItem> agents = new HashSet<>();
	private final AgentContextListener subListener = new AgentContextListener();
	private final ProjectItemImpl projectItem;
	private final ConversionService conversionService;
	private final MessageAwaiterFactory messageAwaiterFactory;
	/**
	 * Outer key is the agent's remote id, inner key a scene id, value the getSceneHashCode result
	 * at send time. A null inner map means nothing is known for that agent. Every access
	 * synchronizes on this map.
	 */
	private final Map<String, Map<String, Integer>> scenesHash = new HashMap<>();
	/**
	 * How many times sendProjectToAgent asks for the project's binary content before giving up.
	 */
	private int MAX_SAVE_ATTEMPS = 10;

	AgentListener( ProjectItemImpl projectItem, ConversionService conversionService,
			MessageAwaiterFactory messageAwaiterFactory )
	{
		this.projectItem = projectItem;
		this.conversionService = conversionService;
		this.messageAwaiterFactory = messageAwaiterFactory;
	}

	public void attach( AgentItem agent )
	{
		// Set.add returns false for an agent already attached, so its listeners are registered at
		// most once.
		if( agents.add( agent ) )
		{
			agent.addEventListener( BaseEvent.class, this );
			agent.addMessageListener( AgentItem.AGENT_CHANNEL, this );
			agent.addMessageListener( ComponentContext.COMPONENT_CONTEXT_CHANNEL, subListener );
		}
	}

	public void detach( AgentItem agent )
	{
		if( agents.remove( agent ) )
		{
			synchronized( scenesHash )
			{
				// Mapping the agent id to null drops all its fingerprints, so each scene counts as
				// needing an update if the agent is attached again.
				scenesHash.put( agent.getRemoteAgentId(), null );
				agent.removeEventListener( BaseEvent.class, this );
				agent.removeMessageListener( this );
				agent.removeMessageListener( subListener );
			}
		}
	}

	/**
	 * Answers true unless the stored fingerprint equals the current one; an unknown agent or scene
	 * also gives true.
	 */
	public boolean needUpdateScene( AgentItem agent, SceneItem scene )
	{
		synchronized( scenesHash )
		{
			Map<String, Integer> map = scenesHash.get( agent.getRemoteAgentId() );

			if( map == null )
				return true;

			Integer sceneHashCode = map.get( scene.getId() );
			// The stored Integer is unboxed, so this compares values: stored 42 against current 42
			// gives false, and no resend.
			if( sceneHashCode == null || sceneHashCode != getSceneHashCode( scene ) ) {
				return true;
			}

			return false;
		}
	}

	private void storeSceneToHash(AgentItem agent, SceneItem scene)
	{
		synchronized( scenesHash )
		{
			Map<String, Integer> map = scenesHash.computeIfAbsent(agent.getRemoteAgentId(), k -> new HashMap<>());

			map.put( scene.getId(), getSceneHashCode( scene ) );
		}
	}

	/**
	 * Hashes the scene's converted string plus, for each test case runner component, its test case
	 * XML. A change to either the scene or a referenced test case therefore changes the
	 * fingerprint.
	 */
	private int getSceneHashCode( SceneItem scene )
	{
		StringBuilder definition = new StringBuilder(conversionService.convert( scene, String.class ));
		XmlOptions emptyOptions = new XmlOptions();
		for(ComponentItem componentItem : scene.getComponents())
		{
			if( componentItem.getType().equals( LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName() ) )
			{
				// Assumes the runner's property holds a WsdlTestCase; any other value fails the
				// cast.
				WsdlTestCase testCase = ( WsdlTestCase )componentItem.getProperty( READY_API_TEST_CASE ).getValue();
				definition.append( (( TestCaseConfig )testCase.getConfig()).xmlText( emptyOptions ) );
			}
		}
		return definition.toString().hashCode();
	}

	@Override
	public void release()
	{
		for( AgentItem agent : agents )
		{
			agent.removeEventListener( BaseEvent.class, this );
			agent.removeMessageListener( this );
			agent.removeMessageListener( subListener );
		}
		agents.clear();
	}

	@Override
	public void handleEvent( BaseEvent event )
	{
		// The source is cast to AgentItem because this handler is registered only on agents in
		// attach.
		AgentItem agent = ( AgentItem ) event.getSource();
		if( AgentItem.READY.equals( event.getKey() ) )
		{
			log.info( "Agent {} is Ready", agent.getLabel() );
		}
	}

	@Override
	public void handleMessage( String channel, MessageEndpoint endpoint, Object data )
	{
		// Only map messages from an agent are handled; anything else is ignored without logging.
		if( endpoint instanceof AgentItem && data instanceof Map )
		{
			AgentItem agent = ( AgentItem )endpoint;
			Map<?, ?> message = ( Map<?, ?> )data;
			Object agentId = message.get( "agentId" );

			// Set first, so the branches below and later scene fingerprints use the id this
			// message carries.
			if( agentId instanceof String )
			{
				agent.setRemoteAgentId( ( String )agentId );
			}

			// One message may carry several of these keys; each independent block below runs in
			// order.
			if( message.get( "wsdlProjectBeforeRunCheckResponse" ) != null )
			{
				String agentProjectVersion = ( String )message.get( "wsdlProjectVersion" );

				WsdlProject wsdlProject = projectItem.getWSDLProject();
				String controllerProjectVersion = (( ProjectConfig )wsdlProject.getConfig()).getProjectVersion();

				// The agent's response is recorded before the versions are compared. When they
				// differ the full project is sent, otherwise nothing more happens here.
				projectItem.markAgentCheckBeforeRunResponse( agent, ( String )agentId, agentProjectVersion );

				if( !controllerProjectVersion.equals( agentProjectVersion ) )
				{
					log.warn( "Agent {} does not have the latest project version, waiting to sync", agentId );
					sendProjectToAgent( channel, agent, wsdlProject );
				}
			}

			if( message.get( "wsdlAgentProjectLoaded" ) != null )
			{
				String agentProjectVersion = ( String )message.get( "wsdlProjectVersion" );
				log.info( "Agent {} finished loading project version: {}. Assigning scenes...", agent.getLabel(),
						agentProjectVersion );
				projectItem.markAgentCheckBeforeRunResponse( agent, ( String ) agentId, agentProjectVersion );
				// Scenes are assigned only once the agent reports the project as loaded, not right
				// after it is sent.
				projectItem.sendAssignMessageForAgent( agent );
			}

			if( message.get( "setDependsRefreshed" ) != null )
				( ( AgentItemImpl )agent ).setProjectDependsRefreshed( Boolean.parseBoolean( ( String )message.get( "setDependsRefreshed" ) ) );

			if( message.get("stopExecution") != null) {
				String projectId = (String) message.get("projectId");
				// Stops only a load test of this project; the command is posted asynchronously on
				// the event bus.
				if(projectId != null && projectItem != null && projectId.equals( projectItem.getId() )) {
					TestExecutionCommand command = new TestExecutionCommand( projectId, TestExecutionCommand.CommandType.STOP_LOAD_TEST );
					EventBus.getEventBus().postAsync( command );
				}
			}

			// A defineScene request takes precedence; otherwise at most one of started,
			// getFileChecksum or getFileContent is handled.
			Object sceneId = message.get( "defineScene" );
			if( sceneId instanceof String )
			{
				sendSceneToAgent(channel, agent, message, agentId, ( String ) sceneId);
			}
			else
			{
				Object agentStarted = message.get( "started" );
				if( agentStarted instanceof String )
				{
					// started carries a scene id. sceneVersionAgent becomes the assignment's
					// loaded version, replacing the -1 set when the scene was sent.
					SceneItem scene = ( SceneItem )projectItem.getRegistry().lookup( ( String ) agentStarted );
					ProjectItemImpl.AssignmentImpl assignment = projectItem.getAssignment( scene, agent );
					if( assignment != null )
						assignment.setLoaded( ( Long )message.get( "sceneVersionAgent" ) );

					// A scene that is already running outside local mode is told to START on the
					// agent at once, so a late agent joins the run.
					if( scene.isRunning() && scene.getRemoteMode() != SceneItem.RemoteMode.LOCAL )
					{
						agent.sendMessage( SceneCommunication.CHANNEL, new Object[] { scene.getId(),
								Long.toString( scene.getVersion() ), "actionEvent", "START", scene.getId() } );
					}
				}
				else if( message.containsKey( "getFileChecksum" ) )
				{
					String fileName = (String)message.get( "getFileChecksum" );
					String projectId = (String)message.get( "projectId" );
					// The reply is sent even when no checksum is computed, with "0". That covers a
					// missing file, a name the project does not reference, or an error.
					Long checksum = 0l;
					try
					{
						File aFile = new File( expandGlobalPropertyExpansions( fileName ) );
						if( aFile.exists())
							checksum = FileUtils.checksumCRC32( aFile );
					}
					catch( Exception e )
					{
						log.error( messages.get("unable.calculate.checksum.for"), fileName );
					}
					agent.sendMessage( channel, ImmutableMap.of( "projectId", projectId, "fileName", fileName, "fileChecksum", checksum.toString() ) );
				}
				else if( message.containsKey( "getFileContent" ) )
				{
					String fileName = (String)message.get( "getFileContent" );
					String projectId = (String)message.get( "projectId" );
					// Unlike the checksum branch, a read or compress failure returns without
					// replying to the agent.
					String content = "";
					try
					{
						content = ReadFile(expandGlobalPropertyExpansions( fileName ));
						content = StringUtils.compressString( content );
					}
					catch( Exception e )
					{
						log.error( messages.get("unable.read.file"), fileName );
						return;
					}
					agent.sendMessage( channel, ImmutableMap.of( "projectId", projectId, "fileName", fileName, "fileContent", content ) );
				}
			}
		}
	}

	/**
	 * Looks up the requested scene and sends it only when some load test of the project contains a
	 * scenario item with the scene's id. Only then is its fingerprint stored.
	 */
	private void sendSceneToAgent( String channel, AgentItem agent, Map<?, ?> message, Object agentId, String sceneId )
	{
		WsdlProject wsdlProject = projectItem.getWSDLProject();
		if( wsdlProject == null )
		{
			log.error( messages.get( "unable.to.upload.scene.due.to.invalid.project.configuration" ) );
			return;
		}
		SceneItem scene = ( SceneItem )projectItem.getRegistry().lookup( sceneId );

		if( scene != null )
		{
			log.debug( messages.get( "agent.has.requested.a.scenario.sending" ), agent.toString(), message.get( "defineScene" ) );
			ProjectItemImpl.AssignmentImpl assignment = projectItem.getAssignment( scene, agent );
			// -1 marks the assignment as not loaded until the agent replies with started.
			if( assignment != null )
				assignment.setLoaded( -1L );
				
			String sceneDefinition;
			try
			{
				sceneDefinition = StringUtils.compressString( conversionService.convert( scene, String.class ) );
			}
			catch( IOException e )
			{
				log.error( messages.get( "failed.to.compress.scenario.definition" ), e );
				return;
			}

			String wsdlTestId = null;
			// All load tests are scanned; if several contain the scenario, the last one found
			// supplies wsdlTestId.
			for( LoadTestModelItem loadTestModelItem : wsdlProject.getLoadUITestList() )
			{
				for( ModelItem modelItem : loadTestModelItem.getChildren() )
				{
					if(( modelItem instanceof LoadTestScenarioModelItem) && scene.getId().equals( (( LoadTestScenarioModelItem )modelItem).getScenarioId() ) )
					{
						wsdlTestId = loadTestModelItem.getId();
					}
				}
			}

			// Without a matching load test nothing is sent and no fingerprint is stored, so
			// needUpdateScene keeps returning true for this scene.
			if( wsdlTestId != null )
			{
				agent.sendMessage( channel,
						ImmutableMap.of( "wsdlProjectId", wsdlProject.getId(), "wsdlTestId", wsdlTestId, "sceneId",
								scene.getId(), "sceneVersion", String.valueOf( scene.getVersion() ), "sceneDefinition",
								sceneDefinition ) );

				storeSceneToHash( agent, scene );
			}
		}
		else
		{
			log.warn( messages.get( "an.agent.has.requested.a.nonexistant.scenario" ), agent.toString(), message.get( "defineScene" ) );
		}
	}

	/**
	 * Sends the compressed project under its bare file name and version, then the environment,
	 * global settings, target limits and reconnection timeout messages, in that order.
	 */
	public void sendProjectToAgent( String channel, AgentItem agent, WsdlProject wsdlProject )
	{
		String compressedDefinition = "";
		try
		{
			byte[] binFileContent = null;
			// A null result is retried immediately, up to MAX_SAVE_ATTEMPS calls; the first
			// non-null content ends the loop.
			for( int i = 0; i < MAX_SAVE_ATTEMPS; i++ )
			{
				binFileContent = wsdlProject.getBinaryContentOfAdaptedWsdlProject();
				if( binFileContent != null )
					break;
			}

			if( binFileContent == null )
			{
				log.error( messages.get("unable.to.load.project.content" ) );
			}
			compressedDefinition = StringUtils.compressBinary(binFileContent);
		}
		catch( IOException e )
		{
			log.error( messages.get( "failed.to.compress.project.definition" ), e );
		}

		// Only the last path element is sent: a path a/b/MyProject.xml becomes "MyProject.xml". An
		// unsaved project is sent as TEMPORARY_FILE_NAME.
		String projectFileName = wsdlProject.getPath();
		if (projectFileName == null) {
			projectFileName = TEMPORARY_FILE_NAME;
		}
		else {
			projectFileName = Paths.get(projectFileName)
					.getFileName()
					.toString();
		}

		log.debug( "Sending project id: {} with version: {} to agent : {}", wsdlProject.getId(), (( ProjectConfig )wsdlProject
						.getConfig() ).getProjectVersion(), agent );
		agent.sendMessage( channel,
				ImmutableMap.of( "projectId", wsdlProject.getId(), "projectFileName", projectFileName, "wsdlProjectVersion", (( ProjectConfig ) wsdlProject
						.getConfig() ).getProjectVersion(), "projectDefinition", compressedDefinition ));

		projectItem.sendEnvironmentMessage( agent, wsdlProject );
		log.info("Sent Environment : {}", wsdlProject.getActiveEnvironment().getName() );
		projectItem.sendGlobalSettingsMessage(agent);
		projectItem.sendTargetsLimitsMessage( agent, projectItem );
		projectItem.sendAgentReconnectionTimeoutMessage( agent, projectItem );
	}

	/**
	 * The path of a file the project's steps refer to, named as in the project; "" for any other
	 * name, so an agent reads only the files the project uses.
	 */
	private String expandGlobalPropertyExpansions( String fileName )
	{
		try
		{
			WsdlProject wsdlProject = projectItem.getWSDLProject() ;
			ResolveContext files = new ResolveContext( wsdlProject );
			// Resolving the project collects every path it refers to, which is the list the
			// requested name is checked against.
			wsdlProject.resolve( files );
			if( files.getPathsToResolve().stream().map( ResolveContext.PathToResolve::getUnresolvedPath ).noneMatch( fileName::equals ) )
				return "";
			// A listed name is turned into a usable path relative to the project before the file
			// is opened.
			fileName =  PathUtils.resolveResourcePath( fileName, wsdlProject );
		}
		catch( Exception e )
		{
			e.printStackTrace();
			fileName = "";
		}
		return fileName;
	}

	/**
	 * Reads the whole file into one array sized from File.length and returns it Base64-encoded;
	 * handleMessage then compresses that text.
	 */
	public static String ReadFile( String filePath ) throws IOException
	{
		File file = new File( filePath );
		byte[] bytes = new byte[( int ) file.length()];
		DataInputStream dataInputStream = new DataInputStream( new BufferedInputStream(new FileInputStream(filePath)) );
		dataInputStream.readFully(bytes);
		dataInputStream.close();
		return Base64.encodeBase64String( bytes );
	}

	/**
	 * Removes one scene's fingerprint so the next needUpdateScene for this agent and scene returns
	 * true. Does nothing for an agent with no entries.
	 */
	public void invalidateScene( AgentItem agent, SceneItem scene )
	{
		synchronized( scenesHash )
		{
			Map<String, Integer> map = scenesHash.get( agent.getRemoteAgentId() );

			if( map == null )
				return;

			map.remove( scene.getId() );
		}
	}


	/**
	 * Receives component-context messages from agents and delivers each to the component it names
	 * through that component's agent-message path.
	 */
	class AgentContextListener implements MessageListener
	{

		@Override
		public void handleMessage( String channel, MessageEndpoint endpoint, Object data )
		{
			if( endpoint instanceof AgentItem )
			{
				AgentItem agent = ( AgentItem )endpoint;
				// The payload is cast to an Object array: element 0 is the registry address of the
				// target, element 1 the message content loaded into a new terminal message.
				Object[] args = ( Object[] )data;
				Addressable target = projectItem.getRegistry().lookup( ( String )args[0] );

				// Targets that are not components are skipped without logging.
				if( target instanceof ComponentItemImpl )
				{
					ComponentItemImpl component = ( ComponentItemImpl )target;

					TerminalMessage message = component.getContext().newMessage();
					message.load( args[1] );

					component.sendAgentMessage( agent, message );
				}
			}
			else
			{
				log.warn(messages.get("cannot.handle.message.on.channel.as.endpoint.is.not.agentitem.but"), channel, endpoint.getClass() );
			}
		}

	}
}
