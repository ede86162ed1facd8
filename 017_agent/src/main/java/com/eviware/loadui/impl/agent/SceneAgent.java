/*
 * Deploys one scene on an agent and runs the controller's commands against it on a thread of its
 * own. run first asks the endpoint for the scene definition until setSceneDef supplies it, then
 * waits for the matching project to be converted, deploys the scene through setScene, and takes
 * commands from a blocking queue filled by addCommand. Commands are string lists: a non-empty
 * first element other than the shutdown marker, the scene version at index 1, the command type at
 * index 2, and arguments from index 3. Each return from run, and each end of the command loop,
 * removes the scene from its project and removes this agent from the endpoint's collection.
 */
package com.eviware.loadui.impl.agent;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.events.command.test.TestExecutionCommand;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.impl.LoadUIConversionService;
import com.eviware.loadui.impl.soapui.event.handler.EventHandlerLoadUISupport;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.ReleasableUtils;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.welvitro.ready.core.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.engio.mbassy.listener.Handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Thread managing all events linked to a scene.
 *
 */
class SceneAgent implements Runnable
{
	private static final MessageSupport messages = MessageSupport.getMessages( SceneAgent.class );
	public static final Logger log = LoggerFactory.getLogger( SceneAgent.class );

	private static final String SHUTDOWN_COMMAND = "STOP";
	/**
	 * Thirty seconds, scaled by the attempt number: attempt 1 waits up to 30 s, attempt 2 up to 60
	 * s and attempt 3 up to 90 s, so both polling methods give up after about 180 s in total.
	 */
	private static final int TOTAL_WAIT_TIME = 1000 * 30;
	/**
	 * Polling interval in milliseconds between checks while waiting for the definition or the
	 * project.
	 */
	private static final int WAIT_CHECK_PERIOD = 100;

	private final String INPUT_TERMINAL_NOT_FOUND = messages.get( "ControllerImpl.InputTerminalNotFound" );
	private final String OUTPUT_TERMINAL_NOT_FOUND = messages.get( "ControllerImpl.OutputTerminalNotFound" );
	private final String COMPONENT_NOT_FOUND = messages.get( "ControllerImpl.ComponentNotFound" );
	private final String projectId;
	private final String sceneId;
	private final MessageEndpoint endpoint; //To send messages to the controller
	/**
	 * Unbounded, so put only blocks if interrupted; run is the only consumer and takes commands in
	 * arrival order.
	 */
	private final BlockingQueue<List<String>> commands = new LinkedBlockingQueue<>(); //Commands to run this scene
	private ControllerImpl controller;
	/**
	 * Read by parseCommand on START to find the load test to bind; stays null until setWsdlTestId
	 * is called.
	 */
	private String wsdlTestId = null;
	/**
	 * Key used to look up the converted project; waitForProjectLoading polls on it, so it must be
	 * set before run reaches that step.
	 */
	private String wsdlProjectId = null;
	/**
	 * Written through setSceneDef while requestSceneDefinition polls it; a non-null value ends the
	 * polling.
	 */
	private String sceneDef;
	/**
	 * Assigned once by setScene and released in removeCurrentSceneFromProject.
	 */
	private SceneItem scene;

	@SuppressWarnings( "deprecation" )
	protected void finalize() throws Throwable
	{
		EventBus.getEventBus().unregister( this );
	}

	public SceneAgent( final ControllerImpl controller, final MessageEndpoint endpoint, final String projectId,
			final String sceneId )
	{
		super();
		this.controller = controller;
		this.projectId = projectId;
		this.sceneId = sceneId;
		this.endpoint = endpoint;
		// Registering here lets onLoadUIActionCommand receive bus events from construction on;
		// stopAgent and finalize unregister.
		EventBus.getEventBus().register( this );
	}

	public MessageEndpoint getEndpoint()
	{
		return endpoint;
	}

	public void stopAgent()
	{
		// A one-element list with the marker makes run undeploy the scene and return, after
		// commands queued before it have run.
		addCommand( Collections.singletonList( SHUTDOWN_COMMAND ) );
		EventBus.getEventBus().unregister( this );
	}

	@Handler
	public void onLoadUIActionCommand( final TestExecutionCommand command )
	{
		// Events for other projects are ignored, as are all events when this agent has no project
		// id.
		if( projectId == null || !projectId.equals( command.getProjectId() ) )
			return;

		// Only the stop-load-test type is forwarded; other command types are dropped, as is
		// everything when there is no endpoint.
		if( command.getCommandType() == TestExecutionCommand.CommandType.STOP_LOAD_TEST && endpoint != null )
		{
			final Map<String, String> map = Maps.newHashMap();
			map.put( "stopExecution", projectId );
			map.put( "projectId", projectId );
			map.put( "sceneId", sceneId );
			endpoint.sendMessage( AgentItem.AGENT_CHANNEL, map );
		}
	}

	public SceneItem getScene()
	{
		return scene;
	}

	public void addCommand( final List<String> list )
	{
		try
		{
			// On interruption the command is dropped and only a stack trace is printed.
			commands.put( list );
		}
		catch( InterruptedException e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs the scene agent.
	 * Requests the Scenario definition and then waits for the project to be loaded so that the Scene can be deployed.
	 * After the Scenario is deployed, commands are executed, following the controller orders.
	 * This method is run every time a new scenario must be deployed.
	 * 
	 */

	@Override
	public void run()
	{
		if( !requestSceneDefinition() )
		{
			log.error( messages.get( "ControllerImpl.UnableToGetScenarioDefinitionFromEndpoint" ), sceneId,
					endpoint.toString() );
			removeCurrentSceneAgent(); // in case something went wrong the scene
			// should be removed
			return;
		}

		if( !waitForProjectLoading() )
		{
			log.error( messages.get( "ControllerImpl.UnableToGetScenarioDefinitionNoProject" ), sceneId,
					endpoint.toString() );
			removeCurrentSceneAgent(); // in case something went wrong the scene
			// should be removed
			return;
		}

		setScene();
		// Passing false looks up the project item without asking for one to be created; if none is
		// found the loop is skipped and version -1 is reported.
		AgentProjectItem projectItem = controller.getProjectItem( endpoint, projectId, false );
		if( projectItem != null )
		{
			boolean commandsManagerRunning = true;
			String tmpString = null;
			while( commandsManagerRunning )
			{
				try
				{
					List<String> nextCommand = commands.take();
					// An empty list, an empty or null first element, or the shutdown marker all
					// lead to the undeploy branch below.
					if( !nextCommand.isEmpty() && !StringUtils.isNullOrEmpty( nextCommand.get( 0 ) )
							&& !SHUTDOWN_COMMAND.equals( nextCommand.get( 0 ) ) )
					{
						// A command for another scene version ends the loop: with scene version 5
						// and "6" at index 1, the loop stops, -1 is sent and the agent is removed.
						// A non-numeric version throws and ends the loop the same way through the
						// catch.
						if( scene.getVersion() != Long.parseLong( nextCommand.get( 1 ) ) )
						{
							commandsManagerRunning = false;
						}
						else
						{
							// Kept outside parseCommand so the error log below can name the
							// command type that failed.
							tmpString = nextCommand.get( 2 );
							parseCommand( nextCommand );
						}
					}
					else
					{
						// remove scene from conversionService tree to release
						// memory
						log.info( messages.get( "ControllerImpl.UndeployingScenario" ), scene.getLabel() );
						removeCurrentSceneAgent();
						return;
					}
				}
				catch( Exception e )
				{
					// Any failure in a command, such as a missing terminal or a bad cast, ends the
					// whole loop rather than just skipping that command.
					log.error( messages.get( "ControllerImpl.ErrorInScenarioWhenRunningCommand" ), scene.getLabel(), tmpString );
					commandsManagerRunning = false;
				}
			}
		}
		// Reached after a version mismatch, a failed command, or a missing project item.
		sendSceneVersion( -1 ); // return empty version to controller

		removeCurrentSceneAgent();
	}

	private boolean waitForProjectLoading()
	{
		boolean exit = false;
		int numberOfAttempts = 1;
		// Same schedule as requestSceneDefinition (three attempts of 30, 60 and 90 s), but nothing
		// is sent; it only waits for the project to appear in the conversion service.
		while( ( controller.getConversionService().getWsdlProject( getWsdlProjectId() ) == null ) && exit == false )
		{
			try
			{
				long startTime = System.currentTimeMillis();
				while( controller.getConversionService().getWsdlProject( getWsdlProjectId() ) == null )
				{
					if( ( System.currentTimeMillis() - startTime ) >= numberOfAttempts * TOTAL_WAIT_TIME )
					{
						break;
					}
					Thread.sleep( WAIT_CHECK_PERIOD );
				}
				numberOfAttempts++;
				if( numberOfAttempts > 3 )
				{
					exit = true;
				}
			}
			catch( InterruptedException e )
			{
			}
		}
		// A final check, so a project that appears just after the last attempt still counts.
		if( controller.getConversionService().getWsdlProject( getWsdlProjectId() ) != null )
		{
			return true;
		}
		return false;
	}

	private void removeCurrentSceneAgent()
	{
		removeCurrentSceneFromProject();
		// Calls removeCurrentSceneFromProject first, so the scene is released before this agent
		// leaves the collection.
		controller.getOrCreateSceneAgentCollectionForEndpoint( endpoint ).removeSceneAgent( sceneId );
	}

	public void sendSceneVersion( final long id )
	{
		final Map<String, Object> map = Maps.newHashMap();
		// The controller reads the scene id under "started" and the version under
		// "sceneVersionAgent"; -1 is sent when the scene is no longer deployed.
		map.put( "started", sceneId );
		map.put( "sceneVersionAgent", id );
		endpoint.sendMessage( AgentItem.AGENT_CHANNEL, map );
	}

	private void syncSceneCounters()
	{
		// Called on a START action; the scene and then each of its components are synced with the
		// endpoint.
		controller.getCounterSynchronizer().syncCounters( scene, endpoint );
		for( ComponentItem component : scene.getComponents() )
		{
			controller.getCounterSynchronizer().syncCounters( component, endpoint );
		}
	}

	private void unsyncSceneCounters()
	{
		// Counterpart of syncSceneCounters, called after a STOP action has been triggered.
		controller.getCounterSynchronizer().unsyncCounters( scene );
		for( ComponentItem component : scene.getComponents() )
		{
			controller.getCounterSynchronizer().unsyncCounters( component );
		}
	}

	void removeCurrentSceneFromProject()
	{
		// Uses false so removal never creates a project item; the scene is released below even
		// when no item exists.
		final AgentProjectItem projectItem = controller.getProjectItem( endpoint, projectId, false );
		if( projectItem != null )
		{
			projectItem.removeScene( scene );
		}
		ReleasableUtils.release( scene );
	}

	private void parseCommand( final List<String> nextCommand )
	{
		// Unknown command types fall through the switch and do nothing; a null type throws and
		// ends run's loop.
		final String tmpString = nextCommand.get( 2 );
		switch( tmpString )
		{
		case "connect":

			// Both terminals are looked up by address, output from index 3 and input from index 4;
			// a missing address fails with the matching message and a wrong type with a cast
			// error.
			final OutputTerminal outputToConnect = Preconditions.checkNotNull( ( OutputTerminal )controller.getAddressableRegistry()
					.lookup( nextCommand.get( 3 ) ), OUTPUT_TERMINAL_NOT_FOUND );
			final InputTerminal inputToConnect = Preconditions.checkNotNull( ( InputTerminal )controller.getAddressableRegistry()
					.lookup( nextCommand.get( 4 ) ), INPUT_TERMINAL_NOT_FOUND );
			scene.connect( outputToConnect, inputToConnect );
			break;
		case "disconnect":

			final OutputTerminal outputToDisconnect = Preconditions.checkNotNull(
					( OutputTerminal )controller.getAddressableRegistry().lookup( nextCommand.get( 3 ) ),
					OUTPUT_TERMINAL_NOT_FOUND );
			final InputTerminal inputToDisconnect = Preconditions.checkNotNull(
					( InputTerminal )controller.getAddressableRegistry().lookup( nextCommand.get( 4 ) ),
					INPUT_TERMINAL_NOT_FOUND );
			// Uses the connection that connect returns for the pair and disconnects it.
			scene.connect( outputToDisconnect, inputToDisconnect ).disconnect();
			break;
		case "cancelComponents":

			scene.cancelComponents();
			break;
		case "addComponent":

			// The argument at index 3 is converted into a component; a null result fails with the
			// component-not-found message.
			ComponentItem tmpComponentItem = Preconditions.checkNotNull(
					controller.getConversionService().convert( nextCommand.get( 3 ), ComponentItem.class ),
					COMPONENT_NOT_FOUND );
			controller.getPropertySynchronizer().syncProperties( tmpComponentItem, endpoint );
			// Counters are synced only while the scene runs, matching the sync done for every
			// component on START.
			if( scene.isRunning() )
			{
				controller.getCounterSynchronizer().syncCounters( tmpComponentItem, endpoint );
			}
			break;
		case "removeComponent":

			Preconditions.checkNotNull(
					( ComponentItem )controller.getAddressableRegistry().lookup( nextCommand.get( 3 ) ), COMPONENT_NOT_FOUND )
					.delete();
			break;
		case "label":

			scene.setLabel( nextCommand.get( 3 ) );
			break;
		case "actionEvent":

			// On START, the project's load test whose id equals wsdlTestId is bound to the event
			// handler support and counters are synced before the action is triggered; if no test
			// matches, nothing is bound.
			if( nextCommand.get( 3 ).equals( "START" ) )
			{
				WsdlProject tmpWsdlProject = BeanInjector.getBean( LoadUIConversionService.class )
						.getWsdlProject( getWsdlProjectId() );
				if( tmpWsdlProject != null )
				{
					List<LoadTestModelItem> tmpLoadTests = tmpWsdlProject.getLoadUITestList();

					for( LoadTestModelItem tmpLoadTestModelItem : tmpLoadTests )
					{
						if( tmpLoadTestModelItem.getId().equals( getWsdlTestId() ) )
						{
							EventHandlerLoadUISupport tmpEventHandlerLoadUISupport = BeanInjector
									.getBean( EventHandlerLoadUISupport.class );
							tmpEventHandlerLoadUISupport.setLoadUIModelItem( tmpLoadTestModelItem );
							break;
						}
					}
				}
				else
				{
					log.error( messages.get( "ControllerImpl.Error.UnableToSetProjectEnvironment" ) );
				}

				syncSceneCounters();
			}
			// The action's target address is at index 4; a null result or a non-scene item is
			// ignored and no action is triggered.
			Addressable smi = controller.getAddressableRegistry().lookup( nextCommand.get( 4 ) );
			if( smi instanceof SceneItem )
			{
				SceneItem tmpSceneModelItem = ( SceneItem )smi;
				tmpSceneModelItem = Preconditions.checkNotNull( tmpSceneModelItem,
						messages.get( "ControllerImpl.ModelItemWasNotFound" ) );
				tmpSceneModelItem.triggerAction( nextCommand.get( 3 ) );
			}
			// Counters are unsynced only after the STOP action has reached the scene.
			if( nextCommand.get( 3 ).equals( "STOP" ) )
			{
				unsyncSceneCounters();
			}
			break;
		case "limitationEvent":

			// Target address at index 4 and serialized limits at index 5; a target that is not a
			// scene is ignored.
			Addressable limitmi = controller.getAddressableRegistry().lookup( nextCommand.get( 4 ) );
			if( limitmi instanceof SceneItem )
			{
				limitmi = Preconditions.checkNotNull( limitmi, messages.get( "ControllerImpl.ModelItemWasNotFound" ) );
				SceneItem limitsm = ( SceneItem )limitmi;
				limitsm.triggerLimit( deSerializeLimits( nextCommand.get( 5 ) ) );
			}
			break;
		}
	}

	/**
	 * Parses "id,value;id,value" into component limits: "c1,10;c2,20" gives c1→10 and c2→20. A
	 * single pair needs a trailing ';', as in "c1,10;", because both delimiters must appear; split
	 * drops the trailing empty piece. A repeated id keeps its last value.
	 */
	private HashMap<ComponentItem, Long> deSerializeLimits( final String serializedLimits )
	{
		HashMap<ComponentItem, Long> limits = Maps.newHashMap();
		Preconditions.checkNotNull( serializedLimits, messages.get( "ControllerImpl.CommandStringCannotBeNull" ) );
		Preconditions.checkArgument( serializedLimits.contains( ";" ),
				String.format( messages.get( "ControllerImpl.UnableToDeserialize.SerializedLimitsNotContainObjectDelimiter" ),
						serializedLimits ) );
		Preconditions.checkArgument( serializedLimits.contains( "," ),
				String.format( messages.get( "ControllerImpl.UnableToDeserialize.SerializedLimitsNotContainElementDelimiter" ),
						serializedLimits ) );
		String[] components = serializedLimits.split( ";" );
		for( String tmpComponentLimitation : components )
		{
			String[] tmpStringArray = tmpComponentLimitation.split( "," );
			int tmpNumberOfTokens = tmpStringArray.length;
			// Each piece must split into exactly two tokens: "c1,10,5" gives 3 and fails.
			Preconditions.checkArgument( tmpNumberOfTokens == 2,
					String.format( messages.get( "ControllerImpl.LimitPairHasNotTwoElements" ), tmpNumberOfTokens ) );
			// An unknown component id fails with a null error and a non-numeric value with a
			// number format error, and either ends run's loop.
			limits.put( Preconditions.checkNotNull(
							( ComponentItem )controller.getAddressableRegistry().lookup( tmpStringArray[0] ) ),
					Long.parseLong( tmpStringArray[1] ) );
		}
		return limits;
	}

	/**
	 * Sends a defineScene request with this agent's id and polls for setSceneDef, sending the
	 * request again after each of up to three timed attempts (30, 60 and 90 s).
	 */
	private boolean requestSceneDefinition()
	{
		boolean exit = false;
		int numberOfAttempts = 1;
		log.info( String.format( messages.get( "ControllerImpl.RequestingScene" ), sceneId, endpoint.toString() ) );
		while( ( getSceneDef() == null ) && exit == false )
		{
			final Map<String, String> newMap = Maps.newHashMap();
			newMap.put( "defineScene", sceneId );
			newMap.put( "agentId", controller.getAgentId() );
			endpoint.sendMessage( AgentItem.AGENT_CHANNEL, newMap );
			try
			{
				long startTime = System.currentTimeMillis();
				while( getSceneDef() == null )
				{
					if( ( System.currentTimeMillis() - startTime ) >= numberOfAttempts * TOTAL_WAIT_TIME )
					{
						break;
					}
					Thread.sleep( WAIT_CHECK_PERIOD );
				}
				numberOfAttempts++;
				if( numberOfAttempts > 3 )
				{
					exit = true;
				}
			}
			catch( InterruptedException e )
			{
			}
		}
		if( getSceneDef() != null )
		{
			return true;
		}
		return false;
	}

	public String getWsdlTestId()
	{
		return wsdlTestId;
	}

	public void setWsdlTestId( final String wsdlTestId )
	{
		this.wsdlTestId = wsdlTestId;
	}

	public String getWsdlProjectId()
	{
		return wsdlProjectId;
	}

	public void setWsdlProjectId( final String wsdlProjectId )
	{
		this.wsdlProjectId = wsdlProjectId;
	}

	public String getSceneDef()
	{
		return sceneDef;
	}

	/**
	 * Called from outside when the definition arrives; this is what ends the polling in
	 * requestSceneDefinition.
	 */
	public void setSceneDef( final String sceneDef )
	{
		this.sceneDef = sceneDef;
	}

	/**
	 * Deploys the scene from its definition, once, and reports its version to the controller.
	 */
	synchronized void setScene()
	{
		// Returns at once if a scene is already set, so the definition is converted and the
		// project item filled only once.
		if( scene != null )
			return;
		scene = controller.getConversionService().convert( getSceneDef(), SceneItem.class );
		// Set before the scene is added and synced, so the scene can send through this endpoint
		// from then on.
		scene.setMessageEndpoint( endpoint );
		// The true argument presumably allows creating the project item;
		// removeCurrentSceneFromProject passes false. If the call still returns null, run skips the
		// command loop and version -1 is reported.
		AgentProjectItem projectItem = controller.getProjectItem( endpoint, projectId, true );
		if( projectItem != null )
		{
			projectItem.addScene( scene );
			controller.getPropertySynchronizer().syncProperties( scene, endpoint );
			for( ComponentItem component : scene.getComponents() )
			{
				controller.getPropertySynchronizer().syncProperties( component, endpoint );
			}

			sendSceneVersion( scene.getVersion() ); // return version to controller

			log.info( messages.get( "ControllerImpl.ScenarioWasDeployedSuccessfully" ), scene.getLabel() );
		}
	}

	/**
	 * True only if a scene is deployed and its version equals the given number; a non-numeric
	 * string throws.
	 */
	public boolean isValidVersion( final String version )
	{
		if( scene != null && version != null && ( scene.getVersion() == Long.parseLong( version ) ) )
		{
			return true;
		}
		return false;
	}

	public boolean isSceneAssigned()
	{
		if( scene != null )
		{
			return true;
		}
		return false;
	}

	/**
	 * Sends nothing while no scene is deployed.
	 */
	public void sendSceneVersion()
	{
		if( scene != null )
		{
			sendSceneVersion( scene.getVersion() );
		}
	}

	/**
	 * False both before deployment and while the deployed scene is not running.
	 */
	public boolean isRunning()
	{
		if( scene != null && scene.isRunning() )
		{
			return true;
		}
		return false;
	}
}
