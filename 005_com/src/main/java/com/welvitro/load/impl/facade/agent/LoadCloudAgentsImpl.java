/*
 * Builds and holds the cloud agents and credential profiles described in a load test's
 * LoadUITestConfig. initialize must be called after construction; it registers credential profiles
 * first, filling in missing names and ids, and then agents, so each agent can find its profile by
 * the stored id. Only config entries whose type matches the LoadAmazonCredentialProfileImpl or
 * LoadAmazonAgentImpl constant produce objects; others stay in config but are skipped. Creating
 * and deleting agents keeps cloudAgents and the config agent list in step, and release passes on
 * to every agent.
 */
package com.welvitro.load.impl.facade.agent;

import com.eviware.loadui.api.events.notify.agents.AgentDeletedNotification;
import com.eviware.soapui.config.LoadUICloudAgentConfig;
import com.eviware.soapui.config.LoadUICredentialConfig;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.LoadCloudAgents;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentials;
import com.welvitro.load.impl.facade.agent.credentials.LoadAmazonCredentialProfileImpl;
import com.welvitro.load.impl.facade.agent.credentials.LoadCloudCredentialsImpl;
import com.welvitro.ready.core.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Class representing list of cloud agents in test
 * <p/>
 * Class maintains list of Amazon agents. It manages cloud credentials.
 */
public class LoadCloudAgentsImpl implements LoadCloudAgents {
    private final LoadCloudCredentialsImpl loadCloudCredentials;
    private LoadTestFacade loadTestFacade;
    private LoadTestModelItem loadTestModelItem;
    private List<LoadCloudAgent> cloudAgents = new ArrayList<LoadCloudAgent>();

    public LoadCloudAgentsImpl( LoadTestFacade loadTestFacade, LoadTestModelItem loadTestModelItem ) {
        this.loadTestFacade = loadTestFacade;
        this.loadTestModelItem = loadTestModelItem;
        loadCloudCredentials = new LoadCloudCredentialsImpl( loadTestFacade );
    }

    public void initialize() {
        // Unnamed profiles are numbered from 0 in the order they are met, so the first is named
        // "Profile 0" and the second "Profile 1".
        int unnamedCounter = 0;
        for( LoadUICredentialConfig loadUICredentialConfig : ( ( LoadUITestConfig ) loadTestModelItem.getConfig() )
                .getLoadUICredentialsList() ) {
            if( loadUICredentialConfig.getName() == null ) {
                loadUICredentialConfig.setName( String.format( "Profile %d", unnamedCounter++ ) );
            }
            if( loadUICredentialConfig.getId() == null ) {
                loadUICredentialConfig.setId( UUID.randomUUID().toString() );
            }
            registerCloudCredential( loadUICredentialConfig );
        }
        for( LoadUICloudAgentConfig loadUICloudAgentConfig : ( ( LoadUITestConfig ) loadTestModelItem.getConfig() )
                .getLoadUICloudAgentsList() ) {
            // An agent without an id gets a random one before registration, so its getId returns a
            // value.
            if( loadUICloudAgentConfig.getId() == null ) {
                loadUICloudAgentConfig.setId( UUID.randomUUID().toString() );
            }
            this.registerCloudAgent( loadUICloudAgentConfig );
        }
    }

    void registerCloudCredential( LoadUICredentialConfig loadUICredentialConfig ) {

        if( loadUICredentialConfig == null ) {
            return;
        }

        // Profiles of any other type are not registered.
        if( loadUICredentialConfig.getType().equals( LoadAmazonCredentialProfileImpl.AMAZON_PROFILE_NAME ) ) {
            LoadAmazonCredentialProfileImpl loadCloudCredentialProfile = new LoadAmazonCredentialProfileImpl(
                    loadUICredentialConfig );
            loadCloudCredentials.registerCredentialProfile( loadCloudCredentialProfile );
        }
    }

    LoadCloudAgent registerCloudAgent( LoadUICloudAgentConfig loadUICloudAgentConfig ) {
        if( loadUICloudAgentConfig == null ) {
            return null;
        }

        // Other cloud types produce no agent, return null and are not added to cloudAgents.
        if( loadUICloudAgentConfig.getCloudType().equals( LoadAmazonAgentImpl.AMAZON_PROVIDER_NAME ) ) {
            LoadAmazonAgentImpl loadAmazonAgent = new LoadAmazonAgentImpl( loadTestFacade, loadUICloudAgentConfig );
            // The lookup uses the id stored in the agent config, which finds a profile only if it
            // was already registered, as initialize's order ensures.
            loadAmazonAgent.setCredentialProfile( loadCloudCredentials.getCredentialsById( loadUICloudAgentConfig
                    .getLoadUICredential() ) );
            cloudAgents.add( loadAmazonAgent );
            return loadAmazonAgent;
        } else {
            return null;
        }
    }

    public LoadCloudCredentials getCredentials() {
        return loadCloudCredentials;
    }

    @Override
    public List<LoadCloudAgent> getAgentList() {
        return cloudAgents;
    }

    public LoadCloudAgent createCloudAgentForAmazonProvider() {
        // A new config entry is appended first and then registered, so the returned agent is
        // backed by that entry.
        LoadUICloudAgentConfig agentConfig = ( ( LoadUITestConfig ) loadTestModelItem.getConfig() )
                .addNewLoadUICloudAgents();
        agentConfig.setCloudType( LoadAmazonAgentImpl.AMAZON_PROVIDER_NAME );
        agentConfig.setId( UUID.randomUUID().toString() );
        return registerCloudAgent( agentConfig );
    }

    public void deleteAgent( LoadCloudAgent loadCloudAgent ) {
        // The id is read before removal for the deletion event; only the first config entry with
        // that id is removed.
        String agentId = loadCloudAgent.getId();
        cloudAgents.remove( loadCloudAgent );
        List<LoadUICloudAgentConfig> agents = ( ( LoadUITestConfig ) loadTestModelItem.getConfig() )
                .getLoadUICloudAgentsList();
        for( int i = 0; i < agents.size(); i++ ) {
            if( agents.get( i ).getId().equals( loadCloudAgent.getId() ) ) {
                ( ( LoadUITestConfig ) loadTestModelItem.getConfig() ).removeLoadUICloudAgents( i );
                break;
            }
        }
        EventBus.getEventBus().postAsync( new AgentDeletedNotification( loadTestFacade.getProjectId(), agentId, true ) );
    }

    public boolean needToSpinAgents() {
        // True if any agent is enabled; an agent whose Enabled parameter is unset counts as
        // enabled.
        for( LoadCloudAgent cloudAgent : cloudAgents ) {
            if( cloudAgent.getAgentEnabled() ) {
                return true;
            }
        }
        return false;
    }

    public void release() {
        for( LoadCloudAgent cloudAgent : cloudAgents ) {
            cloudAgent.release();
        }
    }
}
