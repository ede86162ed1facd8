/*
 * Wraps an existing project AgentItem as a local load agent and reads most state (readiness,
 * usage, label, enabled flag, inclusion in the current execution) straight from it. Host and port
 * exist only inside the agent's URL: the getters parse it with java.net.URL, and the setters
 * rebuild it as an http URL. The scenarios list is filled once in the constructor from the
 * project's assignments and afterwards only shrinks through the scenario-deleted handler.
 * refreshScenario and hasEnabledScenarios instead read the project's current enabled assignments.
 */
package com.welvitro.load.impl.facade.agent;

import com.eviware.loadui.api.events.notify.agents.AgentChangedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioDeletedNotification;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.Assignment;
import com.eviware.loadui.api.model.SceneItem;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.engio.mbassy.listener.Handler;

public class LoadLocalAgentImpl implements LoadLocalAgent {


    private final ReadyApiEventBus eventBus;
    private AgentItem agent;
    private LoadTestFacade loadTestFacade;
    private List<LoadScenario> scenarios = new ArrayList<LoadScenario>();

    /**
     * Starts with the scenarios of the project's assignments to the agent. Registers on the event
     * bus for scenario deletions; release must be called to unregister.
     */
    public LoadLocalAgentImpl( AgentItem agent, LoadTestFacade loadTestFacade ) {
        this.loadTestFacade = loadTestFacade;
        this.agent = agent;
        for( SceneItem sceneItem : loadTestFacade.getProjectItem().getScenesAssignedTo( agent ) ) {
            // Scenes with no matching scenario in the facade are skipped.
            LoadScenario scenario = loadTestFacade.getScenarioById( sceneItem.getId() );
            if( scenario != null ) {
                scenarios.add( scenario );
            }
        }
        eventBus = EventBus.getEventBus();
        eventBus.register(this);
    }

    private static <Value extends String> Value setUrl( AgentItem propOwner, Value url ) {
        propOwner.setUrl( url );
        return url;
    }

    public void release() {
        eventBus.unregister(this );
    }

    public AgentItem getAgent() {
        return agent;
    }

    public String getId() {
        return agent.getId();
    }

    public boolean getAvailable() {
        return agent.isReady();
    }

    public boolean getAgentReady() {
        return getAvailable();
    }

    public boolean isReportedState() {
        return agent.isStateReported();
    }

    public boolean isExecutionInProgress() {
        if( agent.getCurrentlyExecutingRunersCount() > 0 ) {
            return true;
        }
        return false;
    }

    public boolean isIncludedInCurrentExecution() {
        return agent.isIncludedInCurrentExecution();
    }

    public void refreshScenario() {
        List<SceneItem> scenes = new ArrayList<SceneItem>();
        // Collects scenes of enabled assignments whose agent is this same AgentItem by reference,
        // then sends each a refresh message.
        for( Assignment assignment : loadTestFacade.getProjectItem().getAssignments() ) {
            if( assignment.getEnabled() && assignment.getAgent() == agent ) {
                scenes.add( assignment.getScene() );
            }
        }
        for( SceneItem sceneItem : scenes ) {
            loadTestFacade.getProjectItem().sendRefreshMessage( agent, sceneItem );
        }
    }

    public void includeInCurrentExecution( boolean include ) {
        agent.setIncludedInCurrentExecution( include );
    }

    public int getCPUUsage() {
        return agent.getCpuUsage();
    }

    public int getMemoryUsage() {
        return agent.getMemoryUsage();
    }

    public String getName() {
        return agent.getLabel();
    }

    public String getHost() {
        // A URL that cannot be parsed gives an empty host.
        try {
            URL url = new URL( agent.getUrl() );
            return url.getHost();
        } catch( MalformedURLException e ) {
            return "";
        }
    }

    public void setHost( String hostName ) {
        int port = getPort();
        setUrl( agent, port < 0 ? String.format( "http://%s/", hostName ) : String.format( "http://%s:%d/", hostName, port ) );
    }

    public int getPort() {
        // URL.getPort returns -1 when the URL names no port; an unparsable URL gives 1991.
        try {
            URL url = new URL( agent.getUrl() );
            return url.getPort();
        } catch( MalformedURLException e ) {
            return 1991;
        }
    }

    public void setPort( int port ) {
        // Reuses the host parsed from the current URL and always writes the port.
        setUrl( agent, String.format( "http://%s:%d/", getHost(), port ) );
    }

    public List<LoadScenario> getScenarios() {
        return scenarios;
    }

    public boolean getAgentEnabled() {
        return agent.isEnabled();
    }

    public void setAgentEnabled( boolean value ) {
        agent.setEnabled( value );
        // Only enabling triggers a refresh of the agent's assigned scenes.
        if( value ) {
            refreshScenario();
        }
    }

    @Handler
    public void onScenarioDelete( LoadScenarioDeletedNotification notification ) {
        // Deletions from other projects are ignored; otherwise the first matching scenario is
        // removed and a change event with no scene id is posted.
        if( !notification.getProjectId().equals( loadTestFacade.getProjectId() ) ) {
            return;
        }

        for( int scenarioIndex = 0; scenarioIndex < scenarios.size(); scenarioIndex++ ) {
            if( notification.getScenarioId().equals( scenarios.get( scenarioIndex ).getId() ) ) {
                scenarios.remove( scenarioIndex );
                eventBus.postAsync( new AgentChangedNotification( loadTestFacade.getProjectId(), getId(), null, false ) );
                break;
            }
        }
    }

    public String getRemoteAgentId() {
        return agent.getRemoteAgentId();
    }

    public void refreshProjectDepends() {
        agent.refreshProjectDepends();
    }

    public boolean hasEnabledScenarios() {
        // Checks the project's enabled assignments to this agent rather than the scenarios list.
        for( Assignment assignment : loadTestFacade.getProjectItem().getAssignments() ) {
            if( assignment.getEnabled() && assignment.getAgent() == agent ) {
                return true;
            }
        }

        return false;
    }
}
