/*
 * Models a load-test project stored in a ProjectItemConfig. On construction it builds scene, agent
 * and assignment objects from that config, and it keeps the config in step as they are added or
 * removed, firing a CollectionEvent under the SCENES, AGENTS or ASSIGNMENTS key for each change.
 * Agents are reached through maps of strings on the agent channel, which carry scene definitions
 * on assign and refresh, environment, settings, limits and, before a remote run, a version check;
 * deployToAgents then polls until each used agent is up to date. Starting runs the project's own
 * action before its scenes. Stopping stops the scenes first, with the stopping flag set, then the
 * project itself. Run settings live in underscore-named properties, with defaults when they are
 * unset.
 */
package com.eviware.loadui.impl.model.canvas.project;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.counter.CounterHolder;
import com.eviware.loadui.api.counter.CounterSynchronizer;
import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.events.CollectionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.LimitEvent;
import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.api.messaging.SceneCommunication;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.Assignment;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.property.PropertySynchronizer;
import com.eviware.loadui.config.AgentItemConfig;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.config.SceneAssignmentConfig;
import com.eviware.loadui.config.SceneItemConfig;
import com.eviware.loadui.impl.addon.AddonRegistryImpl;
import com.eviware.loadui.impl.addressable.AddressableRegistryImpl;
import com.eviware.loadui.impl.counter.CounterSynchronizerImpl;
import com.eviware.loadui.impl.model.AgentItemImpl;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.model.canvas.CanvasItemImpl;
import com.eviware.loadui.impl.conversion.SceneItemImplToStringConverter;
import com.eviware.loadui.impl.model.canvas.SceneItemImpl;
import com.eviware.loadui.impl.statistics.model.StatisticPagesImpl;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.messaging.BroadcastMessageEndpointImpl;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.support.resolver.ResolveContext;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * A load-test project, kept in the ProjectItemConfig inside the host project's load test: its
 * scenes, its agents and which scene runs on which agent, and its run settings. Its counters are
 * the sums of its scenes' counters, and its statistic variables gather its scenes' runners (agents'
 * values too, see StatisticsManagerImpl). Starting or stopping the project starts or stops its scenes
 * (those not left to agents).
 */
public class ProjectItemImpl extends CanvasItemImpl<ProjectItemConfig> implements ProjectItem
{
	private static final Logger log = LoggerFactory.getLogger( ProjectItemImpl.class );

	/**
	 * Keys of the CollectionEvents fired when scenes, agents or assignments are added or removed;
	 * each is the ProjectItem interface name plus a suffix, so listeners tell the three
	 * collections apart by key.
	 */
	public static final String SCENES = ProjectItem.class.getName() + "@scenes";
	public static final String AGENTS = ProjectItem.class.getName() + "@agents";
	public static final String ASSIGNMENTS = ProjectItem.class.getName() + "@assignments";

	/**
	 * Names of the properties that hold the description and the run settings; until a setter has
	 * created a property, its getter below returns null, false, zero or a default.
	 */
	private static final String DESCRIPTION = "_description";
	private static final String REMOTE_MODE = "_remoteMode";
	private static final String DISTRIBUTION = "_loadDistribution";
	private static final String ABORT_ON_FINISH = "_abortOnFinish";
	private static final String SAVE_REPORT = "_saveReport";
	private static final String REPORT_FOLDER = "_reportFolder";
	private static final String REPORT_FORMAT = "_reportFormat";
	private static final String RECONNECTION_TIMEOUT = "_agentsReconnectionTimeout";

	private final ReadyApiEventBus eventBus;
	private final LoadUITestUtils loadUITestUtils;
	private final PropertySynchronizer propertySynchronizer;
	private final CounterSynchronizer counterSynchronizer;
	private final WsdlProject wsdlProject;
	/**
	 * Copy-on-write lists, so loops such as the one in removeScene iterate over a snapshot while
	 * removeAssignment deletes from the same list, without a ConcurrentModificationException.
	 */
	private final List<SceneItemImpl> scenes = new CopyOnWriteArrayList<>();
	private final List<AgentItemImpl> agents = new CopyOnWriteArrayList<>();
	private final List<AssignmentImpl> assignments = new CopyOnWriteArrayList<>();
	/**
	 * One addon per requested type, made on first request by getAddon.
	 */
	private final Map<Class<?>, Object> addons = new ConcurrentHashMap<>();
	/**
	 * Agent id mapped to the host project version the agent last answered with; sendAssignMessage
	 * and agentsDeployed read it.
	 */
	private final Map<String, String> agentProjectVersions = new ConcurrentHashMap<>();
	private final AddressableRegistry registry = new AddressableRegistryImpl();
	private volatile Object statisticPages;
	/**
	 * True only while triggerAction is stopping the scenes, so that the scenes going idle one by
	 * one do not make sceneRunningChanged fire COMPLETE_ACTION.
	 */
	private volatile boolean stopping;
	private final AgentListener agentListener;

	public ProjectItemImpl( ReadyApiEventBus eventBus, LoadUITestUtils loadUITestUtils, ConversionService conversionService,
			PropertySynchronizer propertySynchronizer, CounterSynchronizer counterSynchronizer, WsdlProject wsdlProject,
			ProjectItemConfig config )
	{
		super( config, conversionService );
		this.eventBus = eventBus;
		this.loadUITestUtils = loadUITestUtils;
		this.propertySynchronizer = propertySynchronizer;
		this.counterSynchronizer = counterSynchronizer;
		this.wsdlProject = wsdlProject;
		// Ensures a statistics element exists, since getStatisticPages builds its pages from it.
		if( config.getStatistics() == null )
			config.addNewStatistics();
		loadComponents();
		// Created before the agent loop below, because newAgent attaches every agent it makes to
		// this listener.
		agentListener = new AgentListener( this, conversionService, null );
		// Scenes are loaded before the assignments, since findScene only searches the scenes list.
		for( SceneItemConfig sceneConfig : config.getSceneArray() )
			addScene( new SceneItemImpl( this, sceneConfig, conversionService ) );
		for( AgentItemConfig agentConfig : config.getAgentList() )
			agents.add( newAgent( agentConfig ) );
		// An assignment whose scene or agent ref matches no loaded item is skipped; its config
		// element stays in the config untouched.
		for( SceneAssignmentConfig assignmentConfig : config.getSceneAssignmentArray() )
		{
			SceneItem scene = findScene( assignmentConfig.getSceneRef() );
			AgentItemImpl agent = findAgent( assignmentConfig.getAgentRef() );
			if( scene != null && agent != null )
				assignments.add( new AssignmentImpl( scene, agent, assignmentConfig ) );
		}
	}

	/**
	 * Wraps an agent config element. The agent's project id is the host project's id when there is
	 * one, else this project's. The agent is hooked to counter synchronization and the agent
	 * listener and added to the broadcast endpoint if one exists. Callers add it to agents
	 * themselves.
	 */
	private AgentItemImpl newAgent( AgentItemConfig agentConfig )
	{
		AgentItemImpl agent = new AgentItemImpl( agentConfig, getConversionService() );
		agent.setProjectId( wsdlProject == null ? getId() : wsdlProject.getId() );
		CounterSynchronizerImpl.listenTo( agent );
		agentListener.attach( agent );
		BroadcastMessageEndpointImpl broadcast = broadcastEndpoint();
		if( broadcast != null )
			broadcast.addEndpoint( agent );
		return agent;
	}

	/**
	 * The controller's endpoint to all agents, when an injector has one.
	 */
	private static BroadcastMessageEndpointImpl broadcastEndpoint()
	{
		// A RuntimeException from the bean lookup, or a bean of another class, both count as no
		// endpoint, and callers then skip the broadcast step.
		try
		{
			Object endpoint = BeanInjector.getBean( BroadcastMessageEndpoint.class );
			return endpoint instanceof BroadcastMessageEndpointImpl ? ( BroadcastMessageEndpointImpl )endpoint : null;
		}
		catch( RuntimeException e )
		{
			return null;
		}
	}

	@Override
	protected Collection<? extends CounterHolder> getCounterChildren()
	{
		// Counter children are the project's own components plus its scenes, so each scene's
		// counts are summed into the project's totals.
		List<CounterHolder> children = new ArrayList<>( components );
		children.addAll( scenes );
		return children;
	}

	public WsdlProject getWSDLProject()
	{
		return wsdlProject;
	}

	public ReadyApiEventBus getEventBus()
	{
		return eventBus;
	}

	public LoadUITestUtils getLoadUITestUtils()
	{
		return loadUITestUtils;
	}

	public PropertySynchronizer getPropertySynchronizer()
	{
		return propertySynchronizer;
	}

	public CounterSynchronizer getCounterSynchronizer()
	{
		return counterSynchronizer;
	}

	/**
	 * Looks up the items of this process (scenes, components, agents...) by id.
	 */
	public AddressableRegistry getRegistry()
	{
		return registry;
	}

	@Override
	public ProjectItem getProject()
	{
		return this;
	}

	@Override
	public String getDescription()
	{
		// Null until setDescription has created the property.
		return getProperty( DESCRIPTION ) == null ? null : getProperty( DESCRIPTION ).getStringValue();
	}

	@Override
	public void setDescription( String description )
	{
		createProperty( DESCRIPTION, String.class ).setValue( description );
	}

	// scenes

	@Override
	public Collection<SceneItem> getChildren()
	{
		// A read-only copy taken now; scenes added later do not show in it.
		return Collections.unmodifiableList( new ArrayList<SceneItem>( scenes ) );
	}

	@Override
	public SceneItem createScene( String label )
	{
		// The config element is appended first so the new scene wraps it; addScene hooks the
		// running listener before the ADDED event goes out.
		SceneItemConfig sceneConfig = config.addNewScene();
		sceneConfig.setLabel( label );
		SceneItemImpl scene = addScene( new SceneItemImpl( this, sceneConfig, getConversionService() ) );
		fireEvent( new CollectionEvent( this, SCENES, CollectionEvent.Event.ADDED, scene ) );
		return scene;
	}

	/**
	 * Removes the scene and its assignments (called by the scene's delete()).
	 */
	public void removeScene( SceneItemImpl scene )
	{
		// A scene that is not (or no longer) in the list returns at once without events, so a
		// second call does nothing.
		if( !scenes.remove( scene ) )
			return;
		// The scene's assignments go first, each firing its own REMOVED event before the scene's
		// event.
		for( AssignmentImpl assignment : assignments )
			if( assignment.getScene() == scene )
				removeAssignment( assignment );
		// The config element is found by id, and only the first match is removed.
		SceneItemConfig[] configs = config.getSceneArray();
		for( int i = 0; i < configs.length; i++ )
		{
			if( scene.getId().equals( configs[i].getId() ) )
			{
				config.removeScene( i );
				break;
			}
		}
		fireEvent( new CollectionEvent( this, SCENES, CollectionEvent.Event.REMOVED, scene ) );
	}

	/**
	 * Completes the project's run when its last running scene has completed.
	 */
	private void sceneRunningChanged( SceneItemImpl scene )
	{
		// Returns early while a stop is underway, when this scene is itself running, or when the
		// project is not running. For example, with scenes A and B both running, A finishing
		// returns in the loop because B still runs; when B then finishes, no scene runs and the
		// still-running project gets COMPLETE_ACTION.
		if( stopping || scene.isRunning() || !isRunning() )
			return;
		for( SceneItemImpl other : scenes )
			if( other.isRunning() )
				return;
		triggerAction( COMPLETE_ACTION );
	}

	/**
	 * Also the test case runs completed.
	 */
	@Override
	public void addGatheringStatisticVariables()
	{
		super.addGatheringStatisticVariables();
		// Adds a counter variable named "Test case runs" next to those the base class gathers.
		addStatisticVariable( "Test case runs", "Test case runs completed", "COUNTER" );
	}

	private SceneItemImpl addScene( SceneItemImpl scene )
	{
		scenes.add( scene );
		// Reacts only to events keyed RUNNING, so every start or stop of this scene is checked by
		// sceneRunningChanged.
		scene.addEventListener( BaseEvent.class, new EventHandler<BaseEvent>()
		{
			@Override
			public void handleEvent( BaseEvent event )
			{
				if( RUNNING.equals( event.getKey() ) )
					sceneRunningChanged( scene );
			}
		} );
		return scene;
	}

	private SceneItem findScene( String id )
	{
		for( SceneItemImpl scene : scenes )
			if( scene.getId().equals( id ) )
				return scene;
		return null;
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public <T> T getAddon( Class<T> type )
	{
		// computeIfAbsent keeps at most one addon per type in the map; the result is cast to T
		// unchecked.
		return ( T )addons.computeIfAbsent( type, t -> AddonRegistryImpl.createAddon( t, this ) );
	}

	/**
	 * The statistic pages of the project (made on first use from the statistics element).
	 */
	@Override
	public synchronized Object getStatisticPages()
	{
		// The method is synchronized, so concurrent first calls still build a single
		// StatisticPagesImpl.
		if( statisticPages == null )
			statisticPages = new StatisticPagesImpl( config.getStatistics(), this );
		return statisticPages;
	}

	// agents and assignments

	@Override
	public List<AgentItem> getLoadUIAgentList()
	{
		return Collections.unmodifiableList( new ArrayList<AgentItem>( agents ) );
	}

	@Override
	public AgentItem addNewLoadUIAgent( String label, String url )
	{
		// The element is appended and given its label and url before newAgent reads it.
		AgentItemConfig agentConfig = addAgentConfig();
		agentConfig.setLabel( label );
		agentConfig.setUrl( url );
		AgentItemImpl agent = newAgent( agentConfig );
		agents.add( agent );
		fireEvent( new CollectionEvent( this, AGENTS, CollectionEvent.Event.ADDED, agent ) );
		return agent;
	}

	@Override
	public void removeLoadUIAgent( AgentItem agent )
	{
		// An agent not in the list returns at once, without events or release.
		if( !agents.remove( agent ) )
			return;
		// The agent's assignments are removed first, each with its own REMOVED event.
		for( AssignmentImpl assignment : assignments )
			if( assignment.getAgent() == agent )
				removeAssignment( assignment );
		for( AgentItemConfig agentConfig : config.getAgentList() )
		{
			if( agent.getId().equals( agentConfig.getId() ) )
			{
				// An XmlCursor deletes the agent element in place; only the first element with the
				// agent's id goes.
				org.apache.xmlbeans.XmlCursor cursor = agentConfig.newCursor();
				cursor.removeXml();
				cursor.dispose();
				break;
			}
		}
		fireEvent( new CollectionEvent( this, AGENTS, CollectionEvent.Event.REMOVED, agent ) );
		// After the REMOVED event the agent leaves the broadcast endpoint and the listener, and is
		// then released.
		BroadcastMessageEndpointImpl broadcast = broadcastEndpoint();
		if( broadcast != null )
			broadcast.removeEndpoint( agent );
		agentListener.detach( agent );
		agent.release();
	}

	/**
	 * Appends an "agent" element (they follow the statistics element) and returns it.
	 */
	private AgentItemConfig addAgentConfig()
	{
		// The cursor goes to the end token of the project element, so the new agent element
		// becomes its last child and thus the last entry of getAgentList, which is what the method
		// returns.
		org.apache.xmlbeans.XmlCursor cursor = config.newCursor();
		cursor.toEndToken();
		cursor.insertElement( "agent", "http://eviware.com/loadui/config" );
		cursor.dispose();
		List<AgentItemConfig> agentConfigs = config.getAgentList();
		return agentConfigs.get( agentConfigs.size() - 1 );
	}

	/**
	 * Nothing more to do here: the cloud agent that added the agent of this label removes it again when
	 * it disconnects its instances.
	 */
	@Override
	public void registerTemporaryAgent( String label )
	{
	}

	private AgentItemImpl findAgent( String id )
	{
		for( AgentItemImpl agent : agents )
			if( agent.getId().equals( id ) )
				return agent;
		return null;
	}

	@Override
	public Collection<Assignment> getAssignments()
	{
		return Collections.unmodifiableList( new ArrayList<Assignment>( assignments ) );
	}

	/**
	 * Matches by identity of both the scene and the agent; null when no assignment pairs them.
	 */
	public AssignmentImpl getAssignment( SceneItem scene, AgentItem agent )
	{
		for( AssignmentImpl assignment : assignments )
			if( assignment.getScene() == scene && assignment.getAgent() == agent )
				return assignment;
		return null;
	}

	@Override
	public void assignScene( SceneItem scene, AgentItem agent, boolean enabled )
	{
		// An existing pair keeps its config element; only its enabled flag changes, with no event
		// and no message.
		AssignmentImpl assignment = getAssignment( scene, agent );
		if( assignment != null )
		{
			assignment.setEnabled( enabled );
			return;
		}
		// The config records both refs, the agent's label and, when it has one, its url.
		SceneAssignmentConfig assignmentConfig = config.addNewSceneAssignment();
		assignmentConfig.setSceneRef( scene.getId() );
		assignmentConfig.setAgentRef( agent.getId() );
		assignmentConfig.setAgentLabel( agent.getLabel() );
		if( agent.getUrl() != null )
			assignmentConfig.setAgentAddress( agent.getUrl() );
		assignment = new AssignmentImpl( scene, agent, assignmentConfig );
		assignment.setEnabled( enabled );
		assignments.add( assignment );
		fireEvent( new CollectionEvent( this, ASSIGNMENTS, CollectionEvent.Event.ADDED, assignment ) );
		// Only a ready agent gets the assign message now; sendAssignMessageForAgent sends an agent
		// all its scenes at a later point.
		if( agent.isReady() )
			sendAssignMessage( agent, scene );
	}

	@Override
	public void unassignScene( SceneItem scene, AgentItem agent )
	{
		AssignmentImpl assignment = getAssignment( scene, agent );
		// Without an assignment nothing is removed or sent.
		if( assignment == null )
			return;
		removeAssignment( assignment );
		// Sent after the assignment is gone, without checking whether the agent is ready.
		Map<String, String> message = new HashMap<>();
		message.put( "unassign", scene.getId() );
		message.put( "projectId", getId() );
		agent.sendMessage( AgentItem.AGENT_CHANNEL, message );
	}

	private void removeAssignment( AssignmentImpl assignment )
	{
		if( !assignments.remove( assignment ) )
			return;
		SceneAssignmentConfig[] configs = config.getSceneAssignmentArray();
		for( int i = 0; i < configs.length; i++ )
		{
			// Matches the element this assignment wraps or, failing that, the first one with the
			// same scene and agent refs.
			if( configs[i] == assignment.config || ( configs[i].getSceneRef().equals( assignment.getScene().getId() )
					&& configs[i].getAgentRef().equals( assignment.getAgent().getId() ) ) )
			{
				config.removeSceneAssignment( i );
				break;
			}
		}
		fireEvent( new CollectionEvent( this, ASSIGNMENTS, CollectionEvent.Event.REMOVED, assignment ) );
	}

	@Override
	public Collection<? extends AgentItem> getAgentsAssignedTo( SceneItem scene )
	{
		// A new list on each call, in assignment order; disabled assignments are included.
		List<AgentItem> assigned = new ArrayList<>();
		for( AssignmentImpl assignment : assignments )
			if( assignment.getScene() == scene )
				assigned.add( assignment.getAgent() );
		return assigned;
	}

	@Override
	public Collection<? extends SceneItem> getScenesAssignedTo( AgentItem agent )
	{
		List<SceneItem> assigned = new ArrayList<>();
		for( AssignmentImpl assignment : assignments )
			if( assignment.getAgent() == agent )
				assigned.add( assignment.getScene() );
		return assigned;
	}

	@Override
	public boolean isSceneLoaded( SceneItem scene, AgentItem agent )
	{
		AssignmentImpl assignment = getAssignment( scene, agent );
		// True only when the version the agent loaded equals the scene's current version, so any
		// change to the scene's components after loading makes it false again.
		return assignment != null && assignment.isLoaded();
	}

	@Override
	public void sendRefreshMessage( AgentItem agent, SceneItem scene )
	{
		Map<String, String> message = new HashMap<>();
		// Carries the same definition as an assign message but leaves the assignment's loaded
		// version as it is.
		message.put( "refresh", scene.getId() );
		putSceneDefinition( message, scene );
		agent.sendMessage( AgentItem.AGENT_CHANNEL, message );
	}

	@Override
	public void setAgentsReconnectionTimeout( long timeoutMillis )
	{
		createProperty( RECONNECTION_TIMEOUT, Long.class ).setValue( timeoutMillis );
	}

	public long getAgentsReconnectionTimeout()
	{
		Object value = getProperty( RECONNECTION_TIMEOUT ) == null ? null : getProperty( RECONNECTION_TIMEOUT ).getValue();
		// An unset or non-numeric value gives 0.
		return value instanceof Number ? ( ( Number )value ).longValue() : 0;
	}

	// messages to agents (maps of strings on the agent channel)

	/**
	 * Records the project version that an agent answered with before a run.
	 */
	public void markAgentCheckBeforeRunResponse( AgentItem agent, String agentId, String agentProjectVersion )
	{
		// Null arguments leave the stored remote id or version unchanged.
		if( agentId != null )
			agent.setRemoteAgentId( agentId );
		if( agentProjectVersion != null )
			agentProjectVersions.put( agent.getId(), agentProjectVersion );
	}

	/**
	 * The project version that the agent last answered with, or null.
	 */
	public String getAgentProjectVersion( AgentItem agent )
	{
		return agentProjectVersions.get( agent.getId() );
	}

	/**
	 * Sends the agent the scenes assigned to it.
	 */
	public void sendAssignMessageForAgent( AgentItem agent )
	{
		for( SceneItem scene : getScenesAssignedTo( agent ) )
			sendAssignMessage( agent, scene );
	}

	private void sendAssignMessage( AgentItem agent, SceneItem scene )
	{
		// loaded again once the agent reports the version it deployed
		AssignmentImpl assignment = getAssignment( scene, agent );
		// Resetting to -1 makes isLoaded false, because scene versions start at 0 and only grow,
		// so deployToAgents keeps waiting until setLoaded records a version again.
		if( assignment != null )
			assignment.setLoaded( -1 );
		Map<String, String> message = new HashMap<>();
		message.put( "assign", scene.getId() );
		putSceneDefinition( message, scene );
		// The host project version is added only when the agent has reported one.
		String version = agentProjectVersions.get( agent.getId() );
		if( version != null )
			message.put( "wsdlProjectVersion", version );
		agent.sendMessage( AgentItem.AGENT_CHANNEL, message );
	}

	/**
	 * Puts what an agent needs to deploy the scene: its id, version and compressed definition, the
	 * project ids and file, and the id of the host load test whose scenario it is.
	 */
	private void putSceneDefinition( Map<String, String> message, SceneItem scene )
	{
		message.put( "sceneId", scene.getId() );
		message.put( "projectId", getId() );
		message.put( "sceneVersion", String.valueOf( scene.getVersion() ) );
		try
		{
			// Uses the conversion service when there is one, else SceneItemImplToStringConverter
			// directly, which needs the scene to be a SceneItemImpl; the text is then compressed.
			String definition = getConversionService() != null ? getConversionService().convert( scene, String.class )
					: new SceneItemImplToStringConverter().convert( ( SceneItemImpl )scene );
			message.put( "sceneDefinition", StringUtils.compressString( definition ) );
		}
		catch( IOException | RuntimeException e )
		{
			// On failure only the error is logged, and the message still goes out without a
			// sceneDefinition entry.
			log.error( "Could not make the definition of scene " + scene.getLabel(), e );
		}
		// Without a host project, none of the host project keys are added.
		if( wsdlProject == null )
			return;
		message.put( "wsdlProjectId", wsdlProject.getId() );
		message.put( "projectFileName", wsdlProject.getPath() );
		// Searches every load test of the host project for a scenario child with this scene's id;
		// if several match, the last one found wins, because put overwrites.
		for( LoadTestModelItem loadTest : wsdlProject.getLoadUITestList() )
			for( ModelItem child : loadTest.getChildren() )
				if( child instanceof LoadTestScenarioModelItem
						&& scene.getId().equals( ( ( LoadTestScenarioModelItem )child ).getScenarioId() ) )
					message.put( "wsdlTestId", loadTest.getId() );
	}

	public void sendEnvironmentMessage( AgentItem agent, WsdlProject project )
	{
		// Nothing is sent without a host project or an active environment.
		if( project == null || project.getActiveEnvironment() == null )
			return;
		Map<String, String> message = new HashMap<>();
		message.put( "setCurrentEnvironment", project.getActiveEnvironment().getName() );
		message.put( "wsdlProjectId", project.getId() );
		agent.sendMessage( AgentItem.AGENT_CHANNEL, message );
	}

	public void sendGlobalSettingsMessage( AgentItem agent )
	{
		Map<String, String> message = new HashMap<>();
		message.put( "globalSetting", "true" );
		agent.sendMessage( AgentItem.AGENT_CHANNEL, message );
	}

	/**
	 * Sends the agent the project's sample limit ("targetsLimit").
	 */
	public void sendTargetsLimitsMessage( AgentItem agent, ProjectItemImpl project )
	{
		Map<String, String> message = new HashMap<>();
		message.put( "projectId", project.getId() );
		// Negative limits are sent as 0; a limit of 500 goes as "500".
		message.put( "targetsLimit", String.valueOf( Math.max( 0, project.getLimit( SAMPLE_COUNTER ) ) ) );
		agent.sendMessage( AgentItem.AGENT_CHANNEL, message );
	}

	public void sendAgentReconnectionTimeoutMessage( AgentItem agent, ProjectItemImpl project )
	{
		Map<String, String> message = new HashMap<>();
		message.put( "reconnectionTimeout", String.valueOf( project.getAgentsReconnectionTimeout() ) );
		agent.sendMessage( AgentItem.AGENT_CHANNEL, message );
	}

	@Override
	public void fireRemoteEvent( EventObject event )
	{
		// Only LimitEvents are forwarded; other events are dropped here.
		if( !( event instanceof LimitEvent ) )
			return;
		// Components are sent by id, for the copies of the scenes on the agents.
		Map<String, Long> limits = new HashMap<>();
		for( Map.Entry<ComponentItem, Long> limit : ( ( LimitEvent )event ).getLimits().entrySet() )
			limits.put( limit.getKey().getId(), limit.getValue() );
		// Each ready agent gets the same project id and id-keyed map; agents that are not ready
		// get nothing.
		for( AgentItemImpl agent : agents )
			if( agent.isReady() )
				agent.sendMessage( REMOTE_LIMIT_CHANNEL, new Object[] { getId(), limits } );
	}

	/**
	 * Channel of the limits sent to agents: Object[] { project id, Map of component id to limit }.
	 */
	public static final String REMOTE_LIMIT_CHANNEL = "/" + LimitEvent.class.getName();

	// run settings

	@Override
	public SceneItem.RemoteMode getExecutionMode()
	{
		String mode = getProperty( REMOTE_MODE ) == null ? null : getProperty( REMOTE_MODE ).getStringValue();
		// Unset or empty means LOCAL; any other text must be a RemoteMode name, or valueOf throws
		// IllegalArgumentException.
		return mode == null || mode.isEmpty() ? SceneItem.RemoteMode.LOCAL : SceneItem.RemoteMode.valueOf( mode );
	}

	@Override
	public void setRemoteMode( SceneItem.RemoteMode remoteMode )
	{
		createProperty( REMOTE_MODE, String.class ).setValue( remoteMode.name() );
	}

	@Override
	public LoadDistributionType getLoadDistributionType()
	{
		String type = getProperty( DISTRIBUTION ) == null ? null : getProperty( DISTRIBUTION ).getStringValue();
		// Unset or empty means Relative; other text must be a LoadDistributionType name.
		return type == null || type.isEmpty() ? LoadDistributionType.Relative : LoadDistributionType.valueOf( type );
	}

	public void setLoadDistributionType( LoadDistributionType type )
	{
		createProperty( DISTRIBUTION, String.class ).setValue( type.name() );
	}

	@Override
	public void setAbortOnFinish( boolean abortOnFinish )
	{
		createProperty( ABORT_ON_FINISH, Boolean.class ).setValue( abortOnFinish );
	}

	public boolean isAbortOnFinish()
	{
		// True only when the property exists and holds Boolean.TRUE.
		return getProperty( ABORT_ON_FINISH ) != null && Boolean.TRUE.equals( getProperty( ABORT_ON_FINISH ).getValue() );
	}

	@Override
	public void setSaveReport( boolean saveReport )
	{
		createProperty( SAVE_REPORT, Boolean.class ).setValue( saveReport );
	}

	public boolean isSaveReport()
	{
		return getProperty( SAVE_REPORT ) != null && Boolean.TRUE.equals( getProperty( SAVE_REPORT ).getValue() );
	}

	@Override
	public String getReportFolder()
	{
		return getProperty( REPORT_FOLDER ) == null ? null : getProperty( REPORT_FOLDER ).getStringValue();
	}

	@Override
	public void setReportFolder( String reportFolder )
	{
		createProperty( REPORT_FOLDER, String.class ).setValue( reportFolder );
	}

	@Override
	public String getReportFormat()
	{
		return getProperty( REPORT_FORMAT ) == null ? null : getProperty( REPORT_FORMAT ).getStringValue();
	}

	@Override
	public void setReportFormat( String reportFormat )
	{
		createProperty( REPORT_FORMAT, String.class ).setValue( reportFormat );
	}

	/**
	 * Whether the last run had no failures.
	 */
	public boolean isExecutionSucceeded()
	{
		// Compares the failure counter with zero; for example, 3 failures gives false, and
		// getExecutionStatus then returns "Failed".
		return getCounter( FAILURE_COUNTER ).get() == 0;
	}

	/**
	 * "Passed" or "Failed", after the failures of the last run.
	 */
	public String getExecutionStatus()
	{
		return isExecutionSucceeded() ? "Passed" : "Failed";
	}

	/**
	 * Before a remote run: asks each agent with scenes assigned which version of the host project it
	 * has (the agent listener sends the project where it differs, and the scenes again once the agent
	 * has loaded it) and, where the project's steps refer to files, to bring its copies of them up to
	 * date; then waits up to the given time until every agent has this project version, its files and
	 * the current version of each scene assigned to it.
	 */
	public void deployToAgents( long timeoutMillis )
	{
		// Only remote mode with a host project deploys; otherwise the method returns at once
		// without waiting.
		if( getExecutionMode() != SceneItem.RemoteMode.REMOTE || wsdlProject == null )
			return;
		// The version may be null, in which case agentsDeployed skips the version comparison.
		String version = ( ( ProjectConfig )wsdlProject.getConfig() ).getProjectVersion();
		// Resolving fills the context with the paths of files the project refers to; if any are
		// found, each used agent is asked to refresh its copies.
		ResolveContext files = new ResolveContext( wsdlProject );
		wsdlProject.resolve( files );
		List<AgentItemImpl> used = new ArrayList<>();
		for( AgentItemImpl agent : agents )
		{
			// Agents that are not ready or have no scenes assigned are left out and not waited on.
			if( !agent.isReady() || getScenesAssignedTo( agent ).isEmpty() )
				continue;
			used.add( agent );
			Map<String, String> message = new HashMap<>();
			message.put( "wsdlProjectBeforeRunCheck", "true" );
			message.put( "wsdlProjectVersion", version );
			agent.sendMessage( AgentItem.AGENT_CHANNEL, message );
			if( !files.getPathsToResolve().isEmpty() )
				agent.refreshProjectDepends();
		}
		// Polls every 100 ms until all used agents are deployed or the deadline passes; for
		// example, 60000 ms allows about 600 checks. On timeout it simply returns, without an
		// error.
		long until = System.currentTimeMillis() + timeoutMillis;
		while( !agentsDeployed( used, version ) && System.currentTimeMillis() < until )
		{
			try
			{
				Thread.sleep( 100 );
			}
			catch( InterruptedException e )
			{
				// Restores the interrupt flag and returns at once, without waiting further.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private boolean agentsDeployed( List<AgentItemImpl> used, String version )
	{
		for( AgentItemImpl agent : used )
		{
			// Each used agent must have reported exactly this version, refreshed its files and
			// loaded the current version of every scene assigned to it; the first failing check
			// returns false.
			if( version != null && !version.equals( agentProjectVersions.get( agent.getId() ) ) )
				return false;
			if( !agent.isProjectDependsRefreshed() )
				return false;
			for( SceneItem scene : getScenesAssignedTo( agent ) )
				if( !isSceneLoaded( scene, agent ) )
					return false;
		}
		return true;
	}

	/**
	 * Starting and stopping the project starts and stops its scenes; in remote mode the scenes
	 * assigned to agents are started and stopped on those agents instead.
	 */
	@Override
	public void triggerAction( String action )
	{
		// The mode is read once per call and used for every scene.
		boolean remote = getExecutionMode() == SceneItem.RemoteMode.REMOTE;
		if( START_ACTION.equals( action ) )
		{
			// The project is marked running before its scenes start, so sceneRunningChanged sees a
			// running project when a scene later stops.
			super.triggerAction( action );
			// In local mode every scene starts here. In remote mode only scenes with no agent
			// assigned start locally; the others have the action sent to their agents.
			for( SceneItemImpl scene : scenes )
				if( !remote || getAgentsAssignedTo( scene ).isEmpty() )
					scene.triggerAction( action );
				else
					sendSceneAction( scene, action );
		}
		else
		{
			// Every action other than START lands here. The finally clears the flag even if a
			// scene throws, before the project's own action runs.
			stopping = true;
			try
			{
				for( SceneItemImpl scene : scenes )
				{
					// In remote mode each scene is stopped locally and the action is also sent to
					// its agents.
					scene.triggerAction( action );
					if( remote )
						sendSceneAction( scene, action );
				}
			}
			finally
			{
				stopping = false;
			}
			super.triggerAction( action );
		}
	}

	/**
	 * Sends the action to the copies of the scene on the agents it is assigned to; on START the
	 * counts the agents reported for the scene before are dropped.
	 */
	private void sendSceneAction( SceneItemImpl scene, String action )
	{
		if( START_ACTION.equals( action ) )
		{
			// The scene's counters and those of its components are reset before the start goes
			// out; each component is cast to ComponentItemImpl.
			scene.getCounterSupport().reset();
			for( ComponentItem component : scene.getComponents() )
				( ( ComponentItemImpl )component ).getCounterSupport().reset();
		}
		// Only enabled assignments with ready agents receive the action; the array holds the scene
		// id, the scene version as text, "actionEvent", the action and the scene id.
		for( AssignmentImpl assignment : assignments )
			if( assignment.getScene() == scene && assignment.getEnabled() && assignment.getAgent().isReady() )
				assignment.getAgent().sendMessage( SceneCommunication.CHANNEL,
						new Object[] { scene.getId(), Long.toString( scene.getVersion() ), "actionEvent", action, scene.getId() } );
	}

	@Override
	public void release()
	{
		// The listener is released first, then the scenes and agents, then the inherited state.
		agentListener.release();
		for( SceneItemImpl scene : scenes )
			scene.release();
		for( AgentItemImpl agent : agents )
			agent.release();
		super.release();
	}

	/**
	 * One scene assigned to one agent, kept in a SceneAssignmentConfig.
	 */
	public static class AssignmentImpl implements Assignment
	{
		private final SceneItem scene;
		private final AgentItem agent;
		private final SceneAssignmentConfig config;
		/**
		 * New assignments start enabled. A loadedVersion of -1 means nothing is loaded, and it
		 * never equals a scene version, since those start at 0.
		 */
		private volatile boolean enabled = true;
		private volatile long loadedVersion = -1;

		AssignmentImpl( SceneItem scene, AgentItem agent, SceneAssignmentConfig config )
		{
			this.scene = scene;
			this.agent = agent;
			this.config = config;
		}

		@Override
		public SceneItem getScene()
		{
			return scene;
		}

		@Override
		public AgentItem getAgent()
		{
			return agent;
		}

		@Override
		public boolean getEnabled()
		{
			return enabled;
		}

		public void setEnabled( boolean enabled )
		{
			this.enabled = enabled;
		}

		/**
		 * Whether the agent has loaded the current version of the scene.
		 */
		public boolean isLoaded()
		{
			// Compared with the scene's live version; for example, loaded 4 while the scene is now
			// at 5 after a connection change gives false.
			return loadedVersion == scene.getVersion();
		}

		/**
		 * The version of the scene that the agent has loaded (-1: none).
		 */
		public void setLoaded( long sceneVersion )
		{
			loadedVersion = sceneVersion;
		}
	}
}
