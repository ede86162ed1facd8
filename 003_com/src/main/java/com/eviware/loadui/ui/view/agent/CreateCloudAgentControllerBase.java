/*
 * Builds the Swing form for adding an Amazon EC2 cloud agent and, on submit, creates that agent
 * with default cloud settings. createCloudAgentPanel must run first: it creates the agent-name
 * field and then calls createProfileControls, where subclasses add their own controls and must
 * create the access-key fields that doCreateCloudAgent later reads. doCreateCloudAgent gets a
 * credential profile through getEC2Profile and checks the name. It then asks the facade for a new
 * agent and fills in region, network, image and instance type from the first EC2 results. Finally
 * it names the agent, attaches the profile and announces the agent on the global event bus.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.events.notify.agents.AgentCreatedNotification;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2AmiInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2AvailabilityZoneInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2ConnectionParams;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Credentials;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2InstanceTypeInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2RegionInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2SubnetInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Utils;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2VpcInfo;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.AgentUtils;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Subclasses decide where the credential profile comes from by implementing getEC2Profile,
 * requestEC2Credentials and createProfileControls; they share the facade, the event bus and the
 * text fields below.
 */
public abstract class CreateCloudAgentControllerBase extends AbstractAgentController {
    private static final String DEFAULT_CLOUD_AGENT_NAME = "My Cloud Agent";
    private static final String CLOUD_AGENT_NAME = "Cloud Agent Name:";
    private static final String PROVIDER = "Provider:";
    public static final String AMAZON_PROVIDER_NAME = "Amazon EC2";

    private static final MessageSupport messages = MessageSupport
            .getMessages(CreateCloudAgentControllerBase.class);
    protected LoadTestFacade loadTestFacade;
    protected ReadyApiEventBus eventBus;
    /**
     * Created in createCloudAgentPanel; its trimmed text becomes the new agent's name.
     */
    protected JTextField createCloudAgentNameTextEdit;
    /**
     * Not created in this class: createProfileControls must set both key fields, since
     * doCreateCloudAgent builds the EC2 credentials from their text.
     */
    protected JTextField createCloudAgentAccessKey;
    protected JTextField createCloudAgentSecretAccessKey;
    protected ActionListener createCloudAgentСredentialProfilesActionListener;
    protected JPanel cloudAgentPanel;

    /**
     * Registration happens at construction; finalizeController undoes it, so each controller
     * should be finalized once it is no longer used.
     */
    public CreateCloudAgentControllerBase(LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus) {
        eventBus.register(this);
        this.loadTestFacade = loadTestFacade;
        this.eventBus = eventBus;
    }

    public void finalizeController() {
        eventBus.unregister(this);
    }

    /**
     * Called whenever the outer panel's background changes, so subclasses can recolor nested
     * panels; does nothing by default.
     */
    protected void setInternalBackgroundColor(Color backgroundColor) {
    }

    public JComponent createCloudAgentPanel() {
        // Four rows with no outer margin: each label sits 8 pixels above its field, and the two
        // label/field pairs are 16 pixels apart.
        cloudAgentPanel = new JPanel(new MigLayout("wrap 1", "0[grow, fill]0", "0[]8[]16[]8[]0")) {
            @Override
            public void setBackground(Color background) {
                super.setBackground(background);
                setInternalBackgroundColor(background);
            }
        };
        cloudAgentPanel.add(LabelFactory.createHintLabel(CLOUD_AGENT_NAME));

        // Picks the first free default name; if "My Cloud Agent" and "My Cloud Agent 1" are taken,
        // the loop tries suffix 1, then 2, and stops at "My Cloud Agent 2".
        int index = 1;
        String name = DEFAULT_CLOUD_AGENT_NAME;
        while (isExistingCloudAgent(name)) {
            name = String.format("%s %d", DEFAULT_CLOUD_AGENT_NAME, index++);
        }
        createCloudAgentNameTextEdit = TextFieldFactory.createTextField();
        createCloudAgentNameTextEdit.setText(name);
        createCloudAgentNameTextEdit.setName("CloudAgentName");
        cloudAgentPanel.add(createCloudAgentNameTextEdit);

        cloudAgentPanel.add(LabelFactory.createHintLabel(PROVIDER));

        // Shown as read-only text because this form only creates agents through the Amazon
        // provider.
        JTextField providerName = TextFieldFactory.createTextField();
        providerName.setText(AMAZON_PROVIDER_NAME);
        providerName.setEditable(false);
        cloudAgentPanel.add(providerName);

        // Called after cloudAgentPanel is assigned, so subclasses can append their controls below
        // the provider row.
        createProfileControls();

        return cloudAgentPanel;
    }

    protected abstract void requestEC2Credentials();

    protected abstract void createProfileControls();

    /**
     * Treats a null or empty name as taken, so blank input fails the same check as a duplicate;
     * otherwise compares exactly and case-sensitively against every cloud agent in the facade.
     */
    private boolean isExistingCloudAgent(String nextName) {
        if (StringUtils.isNullOrEmpty(nextName)) {
            return true;
        }

        for (LoadCloudAgent agent : loadTestFacade.getCloudAgents().getAgentList()) {
            if (nextName.equals(agent.getName())) {
                return true;
            }
        }
        return false;
    }

    protected abstract LoadCloudCredentialProfile getEC2Profile();

    /**
     * Returns false without creating anything when no profile is available or the name is
     * rejected. Returns true once an agent has been created, even if some EC2 defaults could not
     * be looked up.
     */
    public boolean doCreateCloudAgent() {
        LoadCloudCredentialProfile amazonProfile = getEC2Profile();
        if (amazonProfile == null) {
            requestEC2Credentials();
            return false;
        } else {
            // Trimmed before the checks, so "  Agent  " is both validated and stored as "Agent".
            String agentName = createCloudAgentNameTextEdit.getText().trim();
            if (isExistingCloudAgent(agentName)) {
                UISupport.showErrorMessage(messages.get("AddAnyAgentDialog.IncorrectAgentName"));
                return false;
            }
            // A non-null result is the message to show; null means the name is acceptable.
            String verifyResult = AgentUtils.verifyAgentName(agentName);
            if (verifyResult != null) {
                UISupport.showErrorMessage(verifyResult);
                return false;
            }

            // The agent is created in the facade before any EC2 call, so it exists even if the
            // lookups below fail.
            LoadAmazonAgentImpl agent = (LoadAmazonAgentImpl) loadTestFacade.getCloudAgents()
                    .createCloudAgentForAmazonProvider();
            try {
                AmazonEC2Provider amazonEC2 = new AmazonEC2Provider(new AmazonEC2Credentials(
                        createCloudAgentAccessKey.getText(), createCloudAgentSecretAccessKey.getText()));

                AmazonEC2RegionInfo defaultRegionInfo = amazonEC2.getDefaultRegionInfo();
                agent.setRegion(defaultRegionInfo.getName(), defaultRegionInfo.getDisplayName());
                // The region is recorded on the agent first, and then the provider connects to
                // that same region by its display name.
                amazonEC2.connect(new AmazonEC2ConnectionParams(defaultRegionInfo.getDisplayName()));

                // Regions with EC2-Classic get the classic network and the first availability
                // zone; other regions get the first VPC and the first subnet inside that VPC. An
                // empty list leaves that setting unset.
                if (defaultRegionInfo.isSupportEC2Classic()) {
                    agent.setNetwork("", AmazonEC2Utils.getEC2ClassicNetworkName());
                    List<AmazonEC2AvailabilityZoneInfo> zones = amazonEC2.getAvailabilityZonesInfo();
                    if (zones.size() > 0) {
                        agent.setZoneOrSubnet(zones.get(0).getName(), "");
                    }
                } else {
                    List<AmazonEC2VpcInfo> vpcsInfo = amazonEC2.getVpcsInfo();
                    if (vpcsInfo.size() > 0) {
                        AmazonEC2VpcInfo vpcInfo = vpcsInfo.get(0);
                        agent.setNetwork(vpcInfo.getId(), vpcInfo.toString());

                        List<AmazonEC2SubnetInfo> subnetsInfo = amazonEC2.getSubnetsInfoEx(null,
                                Collections.singletonList(vpcInfo.getId()));
                        if (subnetsInfo.size() > 0) {
                            AmazonEC2SubnetInfo subnetInfo = subnetsInfo.get(0);
                            agent.setZoneOrSubnet(subnetInfo.toString(), subnetInfo.getId());
                        }
                    }
                }

                agent.setImageName(LoadAmazonAgentImpl.DEFAULT_PUBLIC_IMAGE_NAME);
                String imageID = LoadAmazonAgentImpl.getImageIDByName(LoadAmazonAgentImpl.DEFAULT_PUBLIC_IMAGE_NAME,
                        amazonEC2);
                if (!StringUtils.isNullOrEmpty(imageID)) {
                    AmazonEC2AmiInfo imageInfo = amazonEC2.getAmiInfo(imageID);
                    if (imageInfo != null) {
                        agent.setOperatingSystem(imageInfo.getPlatform().getName());
                    }
                }

                // Passes the image ID together with the network set just above; the first instance
                // type returned becomes the agent's default.
                List<AmazonEC2InstanceTypeInfo> instanceTypesInfo = amazonEC2.getInstanceTypesInfoByAmiId(imageID,
                        agent.getNetwork());
                if (instanceTypesInfo.size() > 0) {
                    AmazonEC2InstanceTypeInfo instanceTypeInfo = instanceTypesInfo.get(0);
                    agent.setInstanceType(instanceTypeInfo.getName());
                    agent.setInstanceTypeDescription(instanceTypeInfo.getDescription());
                }
            } catch (Exception e) {
            }

            // Reached whether or not the EC2 lookups threw, because the exception is caught and
            // ignored; name and profile are applied in both cases.
            agent.setName(agentName);
            agent.setCredentialProfile(amazonProfile);
            // Posted asynchronously on the global bus with the project ID and the new agent's ID.
            EventBus.getEventBus().postAsync(
                    new AgentCreatedNotification(loadTestFacade.getProjectItem().getId(), agent.getId(), true));

            // Attaches the first entry of getScenarios, but only when the project has at least one
            // typed scenario.
            if (loadTestFacade.getTypedScenarios().size() > 0) {
                agent.addScenario(loadTestFacade.getScenarios().get(0));
            }
        }
        return true;
    }
}
