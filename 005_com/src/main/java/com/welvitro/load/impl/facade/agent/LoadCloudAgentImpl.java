/*
 * Keeps one cloud agent's settings in its LoadUICloudAgentConfig: name/value parameters (enabled
 * flag, agent count, port), the credential profile id, and scenario references that each carry an
 * enabled flag. The in-memory scenarios list mirrors the config references that resolve through
 * the LoadTestFacade. The constructor drops references that no longer resolve, and addScenario,
 * removeScenario and the scenario-deleted handler keep both sides in step. Most setters post an
 * AgentChangedNotification on the shared event bus. connectInstances turns the configured
 * instances into project agents recorded in runningAgents, which the readiness and execution
 * queries then inspect. The constructor registers the instance on the bus, and release unregisters
 * it.
 */
package com.welvitro.load.impl.facade.agent;

import com.eviware.loadui.api.events.notify.agents.AgentChangedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioDeletedNotification;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.Assignment;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.soapui.config.LoadScenarioRefConfig;
import com.eviware.soapui.config.LoadUICloudAgentConfig;
import com.eviware.soapui.config.NameValueConfig;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.engio.mbassy.listener.Handler;

/**
 * Base implementation of a cloud agent whose settings and assigned scenarios are stored in the test config.
 */
@ReadyApiEventHandler
public abstract class LoadCloudAgentImpl implements LoadCloudAgent {
    /**
     * Parameter names used as keys in the config's name/value data list; when a value is missing
     * or empty the typed getters fall back to a default.
     */
    public static final String AGENT_ENABLED = "Enabled";
    public static final String AGENT_COUNT = "AgentCount";
    public static final String AGENT_PORT = "Port";
    /**
     * Held only in memory; setCredentialProfile writes just the profile id to config, and this
     * class never reads it back.
     */
    private LoadCloudCredentialProfile credentialProfile = null;
    protected LoadTestFacade loadTestFacade;
    protected LoadUICloudAgentConfig config;
    /**
     * Resolved scenarios whose ids have references in config; addScenario keeps ids unique here.
     */
    protected final List<LoadScenario> scenarios = new ArrayList<LoadScenario>();

    /**
     * Filled by connectInstances, which only appends to it.
     */
    protected List<AgentItem> runningAgents = new ArrayList<AgentItem>();

    /**
     * Only stored and returned here; nothing in this class acts on it.
     */
    private boolean startAbortedByUser;
    private final ReadyApiEventBus eventBus;


    public static final MessageSupport messages = MessageSupport.getMessages(LoadCloudAgentImpl.class );

    public LoadCloudAgentImpl( final LoadTestFacade loadTestFacade, final LoadUICloudAgentConfig config ) {
        this.config = config;
        this.loadTestFacade = loadTestFacade;
        startAbortedByUser = false;
        eventBus = EventBus.getEventBus();
        // Registration lets the @Handler method onScenarioDelete receive scenario-deleted
        // notifications until release unregisters this instance.
        eventBus.register( this );
        initialize();
    }

    @Override
    public void release() {
        eventBus.unregister( this );
    }

    /**
     * Notify about model change
     */
    protected void notifyAboutChange( String sceneId ) {
        // A null sceneId marks a change not tied to one scenario; postAsync does not wait for
        // listeners.
        eventBus.postAsync( new AgentChangedNotification( loadTestFacade.getProjectId(), getId(), sceneId, true ) );
    }

    private void initialize() {
        // Unresolvable ids are collected first and removed after the loop, so the config list
        // being iterated is not modified during iteration.
        List<String> invalidScenarios = new ArrayList<String>();
        //Loading scenarios
        for( LoadScenarioRefConfig scenarioRefConfig : config.getScenariosList() ) {
            LoadScenario loadScenario = loadTestFacade.getScenarioById( scenarioRefConfig.getSceneId() );
            if( loadScenario != null ) {
                scenarios.add( loadScenario );
            } else {
                invalidScenarios.add( scenarioRefConfig.getSceneId() );
            }
        }
        //Removing invalid scenes
        for( String sceneId : invalidScenarios ) {
            removeSceneFromConfig( sceneId );
        }
    }

    @Override
    public LoadCloudCredentialProfile getCredentialProfile() {
        return credentialProfile;
    }

    @Override
    public void setCredentialProfile( LoadCloudCredentialProfile profile ) {
        credentialProfile = profile;
        // Only the id is persisted; a null profile clears the stored reference.
        config.setLoadUICredential( ( profile == null ) ? null : profile.getId() );
        notifyAboutChange( null );
    }

    public int getNumberOfAgents() {
        // Unset or empty gives 1; a stored "3" gives 3, and non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        String count = getParamValue( AGENT_COUNT );
        if( StringUtils.isNullOrEmpty( count ) ) {
            return 1;
        } else {
            return Integer.parseInt( count );
        }
    }

    public void setPort( int port ) {
        setParamValue( AGENT_PORT, Long.toString( port ) );
    }

    public int getPort() {
        // Unset or empty gives 1991; otherwise the stored text is parsed, so non-numeric text
        // throws NumberFormatException.
        String count = getParamValue( AGENT_PORT );
        if( StringUtils.isNullOrEmpty( count ) ) {
            return 1991;
        } else {
            return Integer.parseInt( count );
        }
    }

    public void setNumberOfAgents( int newNumberOfAgents ) {
        setParamValue( AGENT_COUNT, Integer.valueOf( newNumberOfAgents ).toString() );
    }

    @Override
    public String getId() {
        return config.getId();
    }

    public String getName() {
        return config.getName();
    }

    public void setName( String name ) {
        config.setName( name );
        notifyAboutChange( null );
    }

    public boolean getStartAbortedByUser() {
        return startAbortedByUser;
    }

    public void setStartAbortedByUser( boolean startAbortedByUser ) {
        this.startAbortedByUser = startAbortedByUser;
    }

    public String getParamValue( String paramName ) {
        // Linear search that returns the first entry with that name, or null when none matches.
        for( NameValueConfig nameValueConfig : config.getDataList() ) {
            if( nameValueConfig.getParamName().equals( paramName ) ) {
                return nameValueConfig.getParamValue();
            }
        }
        return null;
    }

    public void setParamValue( String paramName, String paramValue ) {
        setParamValue( paramName, paramValue, false );
    }

    /**
     * Reuses the first entry named paramName or appends a new one, then writes and notifies only
     * when the value actually differs, compared null-safely. For example, setting Port to "1991"
     * when it already holds "1991" writes nothing and posts nothing. A new entry starts with no
     * value, so any non-null value is written to it. With lockNotification true the value is still
     * written, but no event is posted.
     */
    public void setParamValue( String paramName, String paramValue, boolean lockNotification ) {
        NameValueConfig param = null;
        for( NameValueConfig nameValueConfig : config.getDataList() ) {
            if( nameValueConfig.getParamName().equals( paramName ) ) {
                param = nameValueConfig;
                break;
            }
        }
        if( param == null ) {
            param = config.addNewData();
            param.setParamName( paramName );
        }
        if( ( paramValue == null && param.getParamValue() != null ) || ( paramValue != null && !paramValue.equals( param.getParamValue() ) ) ) {
            param.setParamValue( paramValue );
            if( !lockNotification ) {
                notifyAboutChange( null );
            }
        }
    }

    public List<LoadScenario> getScenarios() {
        return scenarios;
    }

    public void addScenario( LoadScenario scenario ) {
        // An id already in the list makes this a no-op, so repeated adds create no duplicate
        // config references.
        for( int index = 0; index < scenarios.size(); index++ ) {
            if( scenario.getId().equals( scenarios.get( index ).getId() ) ) {
                return;
            }
        }
        scenarios.add( scenario );
        LoadScenarioRefConfig loadScenarioRefConfig = config.addNewScenarios();
        // Each reference gets its own random id and points at the scenario through sceneId,
        // starting enabled.
        loadScenarioRefConfig.setId( UUID.randomUUID().toString() );
        loadScenarioRefConfig.setSceneId( scenario.getId() );
        loadScenarioRefConfig.setEnabled( true );
        notifyAboutChange( scenario.getId() );
    }

    public void removeScenario( String scenarioId ) {
        // Removes only the first in-memory match and then the first config reference; either may
        // be absent, and an event is posted anyway.
        for( int index = 0; index < scenarios.size(); index++ ) {
            if( scenarioId.equals( scenarios.get( index ).getId() ) ) {
                scenarios.remove( index );
                break;
            }
        }
        removeSceneFromConfig( scenarioId );
        notifyAboutChange( null );
    }

    public void setScenarioEnabled( LoadScenario scenario, boolean enabled ) {
        LoadScenarioRefConfig config = getSceneConfig( scenario.getId() );
        // No event is posted when no reference exists or the flag already has that value.
        if( config != null && config.getEnabled() != enabled ) {
            config.setEnabled( enabled );
            notifyAboutChange( scenario.getId() );
        }
    }

    public boolean getScenarioEnabled( LoadScenario scenario ) {
        // A scenario without a config reference counts as disabled.
        LoadScenarioRefConfig config = getSceneConfig( scenario.getId() );
        if( config != null ) {
            return config.getEnabled();
        }
        return false;
    }

    private LoadScenarioRefConfig getSceneConfig( String scenarioId ) {
        List<LoadScenarioRefConfig> scenarios = config.getScenariosList();
        for( int i = 0; i < scenarios.size(); i++ ) {
            // Returns the first reference whose sceneId matches, or null when none does.
            if( scenarios.get( i ).getSceneId().equals( scenarioId ) ) {
                return scenarios.get( i );
            }
        }
        return null;
    }

    private void removeSceneFromConfig( String scenarioId ) {
        List<LoadScenarioRefConfig> scenarios = config.getScenariosList();
        for( int i = 0; i < scenarios.size(); i++ ) {
            if( scenarios.get( i ).getSceneId().equals( scenarioId ) ) {
                // Only the first match is removed; the break also stops the loop before the
                // shifted indices matter.
                config.removeScenarios( i );
                break;
            }
        }
    }

    @Handler
    public void onScenarioDelete( LoadScenarioDeletedNotification notification ) {
        // Deletions from other projects are ignored.
        if( !notification.getProjectId().equals( loadTestFacade.getProjectId() ) ) {
            return;
        }

        for( int scenarioIndex = 0; scenarioIndex < scenarios.size(); scenarioIndex++ ) {
            if( notification.getScenarioId().equals( scenarios.get( scenarioIndex ).getId() ) ) {
                // Config removal and notification happen only when this agent held the scenario.
                scenarios.remove( scenarioIndex );
                removeSceneFromConfig( notification.getScenarioId() );
                notifyAboutChange( null );
                break;
            }
        }
    }

    @Override
    public boolean getAgentEnabled() {
        String enabled = getParamValue( AGENT_ENABLED );
        // Unset or empty means enabled; otherwise Boolean.parseBoolean gives true only for "true"
        // in any case, so any other text means disabled.
        if( StringUtils.isNullOrEmpty( enabled ) ) {
            return true;
        } else {
            return Boolean.parseBoolean( enabled );
        }
    }

    public void setAgentEnabled( boolean value ) {
        setParamValue( AGENT_ENABLED, Boolean.valueOf( value ).toString() );
    }

    public boolean connectInstances() {
        ProjectItem projectItem = loadTestFacade.getProjectItem();

        // Every instance URL is checked before anything is created, so one missing URL returns
        // false without adding any project agent.
        for( int index = 0; index < getNumberOfAgents(); index++ ) {
            if( StringUtils.isNullOrEmpty( getInstanceURL( index ) ) ) {
                return false;
            }
        }

        int agentIndex = 0;
        for( int index = 0; index < getNumberOfAgents(); index++ ) {
            String url = getInstanceURL( index );
            // agentIndex is incremented before use, so labels are numbered from 1: two instances
            // of an agent named X are formatted with (1, X) and (2, X).
            AgentItem agentItem = projectItem.addNewLoadUIAgent( String.format( messages.get("agent.instance.format"), ++agentIndex, getName() ), url );

            for( LoadScenario loadScenario : scenarios ) {
                // Only scenarios enabled in this agent's config are assigned to each new project
                // agent.
                if( getScenarioEnabled( loadScenario ) ) {
                    projectItem.assignScene( loadScenario.getSceneItem(), agentItem, true );
                }
            }
            runningAgents.add( agentItem );
            agentItem.setIncludedInCurrentExecution(true);
            // The new agent is marked for the current execution and registered with the project as
            // temporary by its label.
            loadTestFacade.getProjectItem().registerTemporaryAgent(agentItem.getLabel());
        }

        return true;
    }

    public boolean isReportedState() {
        // True only when at least one running agent exists and each has reported its state; an
        // empty list gives false.
        for( AgentItem agentItem : runningAgents ) {
            if( !agentItem.isStateReported() ) {
                return false;
            }
        }
        if( runningAgents.size() > 0 ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getAvailable() {
        // Available means each running agent is ready, and every enabled project assignment to
        // that agent, matched by reference, has its scene loaded there. No running agents gives
        // false.
        if( runningAgents == null ) {
            return false;
        }
        ProjectItem projectItem = loadTestFacade.getProjectItem();
        for( AgentItem agentItem : runningAgents ) {
            if( !agentItem.isReady() ) {
                return false;
            }
            for( Assignment assignment : projectItem.getAssignments() ) {
                if( assignment.getEnabled() && assignment.getAgent() == agentItem ) {
                    if( !projectItem.isSceneLoaded( assignment.getScene(), agentItem ) ) {
                        return false;
                    }
                }
            }
        }

        if( runningAgents.size() > 0 ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getAgentReady() {
        return getAvailable();
    }

    public boolean isExecutionInProgress() {
        if( runningAgents == null ) {
            return false;
        }

        // True as soon as any running agent has executing runners.
        for( AgentItem agentItem : runningAgents ) {
            if( agentItem.getCurrentlyExecutingRunersCount() > 0 ) {
                return true;
            }
        }
        return false;
    }

    public void refreshScenario() {
        if( runningAgents == null ) {
            return;
        }
        for( AgentItem agentItem : runningAgents ) {
            // The assigned scenes are first copied into a list and refreshed in a second loop, so
            // sendRefreshMessage is not called while the project's result is being iterated.
            List<SceneItem> scenes = new ArrayList<SceneItem>();
            for( SceneItem sceneItem : loadTestFacade.getProjectItem().getScenesAssignedTo( agentItem ) ) {
                scenes.add( sceneItem );
            }
            for( SceneItem sceneItem : scenes ) {
                loadTestFacade.getProjectItem().sendRefreshMessage( agentItem, sceneItem );
            }
        }
    }

    /**
     * @return the currently running agents
     */
    public List<AgentItem> getRunningAgents() {
        return runningAgents;
    }

    public boolean hasEnabledScenarios() {
        // Uses the enabled flags in this agent's config, not the project's assignments.
        for( LoadScenario scenario : scenarios ) {
            if( getScenarioEnabled( scenario ) ) {
                return true;
            }
        }

        return false;
    }
}
