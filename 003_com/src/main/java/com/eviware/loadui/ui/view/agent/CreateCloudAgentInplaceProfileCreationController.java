/*
 * Lets the user create an Amazon credential profile inline while adding a cloud agent, by adding
 * fields for a profile name, an access key and a secret key to the form. When the agent is
 * submitted, getEC2Profile validates the profile name and tests the keys by connecting to EC2. It
 * then stores the new profile in the facade and posts a creation notification. On failure it
 * returns null, so the base controller stops without creating an agent.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.events.notify.cloudAgents.CloudCredentialProfileCreatedNotification;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Credentials;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class CreateCloudAgentInplaceProfileCreationController extends CreateCloudAgentControllerBase {
    private static final MessageSupport messages = MessageSupport
            .getMessages(CreateCloudAgentInplaceProfileCreationController.class);

    private JTextField createCloudAgentСredentialProfileName;
    private JPanel credentialsPanel;

    public CreateCloudAgentInplaceProfileCreationController(LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus) {
        super(loadTestFacade, eventBus);
    }

    @Override
    protected void setInternalBackgroundColor(Color backgroundColor) {
        super.setInternalBackgroundColor(backgroundColor);
        // credentialsPanel stays null until createProfileControls runs, so background changes
        // before then only affect the outer panel.
        if (credentialsPanel != null) {
            credentialsPanel.setBackground(backgroundColor);
        }
    }

    protected void createProfileControls() {
        // Six rows: each label sits 8 pixels above its field, and the three label/field pairs are
        // 16 pixels apart.
        credentialsPanel = new JPanel(new MigLayout("wrap 1", "0[grow, fill]0", "8[]8[]16[]8[]16[]8[]0"));

        credentialsPanel.add(LabelFactory.createHintLabel("Credentials Profile Name:"));
        createCloudAgentСredentialProfileName = TextFieldFactory.createTextField();
        credentialsPanel.add(createCloudAgentСredentialProfileName);

        credentialsPanel.add(LabelFactory.createHintLabel("Access Key:"));
        createCloudAgentAccessKey = TextFieldFactory.createTextField();
        credentialsPanel.add(createCloudAgentAccessKey);

        credentialsPanel.add(LabelFactory.createHintLabel("Secret Access Key:"));
        createCloudAgentSecretAccessKey = TextFieldFactory.createTextField();
        credentialsPanel.add(createCloudAgentSecretAccessKey);

        // Nested inside the base panel, which createCloudAgentPanel assigns before calling this
        // method.
        cloudAgentPanel.add(credentialsPanel);
    }

    @Override
    protected void requestEC2Credentials() {
    }

    /**
     * Creates and stores a new profile on every successful call, then returns that newly created
     * profile.
     */
    @Override
    protected LoadCloudCredentialProfile getEC2Profile() {
        // All three values are trimmed here, so spaces typed around the keys are not sent to EC2
        // or stored in the profile.
        String agentName = createCloudAgentСredentialProfileName.getText().trim();
        String accessKey = createCloudAgentAccessKey.getText().trim();
        String secretAccessKey = createCloudAgentSecretAccessKey.getText().trim();

        if (checkCredentials(accessKey, secretAccessKey)) {
            LoadCloudCredentialProfile createdProfile = loadTestFacade.getCloudAgents().getCredentials()
                    .addAmazonCredentialProfile(accessKey, secretAccessKey);

            createdProfile.setName(agentName);
            // Posted synchronously on the controller's own bus, unlike the agent notification,
            // which the base class posts asynchronously.
            eventBus.post(new CloudCredentialProfileCreatedNotification(loadTestFacade.getProjectId(), createdProfile.getId()));
            return createdProfile;
        }
        return null;
    }

    /**
     * Checks the name first, so an invalid name gets its own error without a network call; after
     * that, any exception from connecting is reported as incorrect credentials.
     */
    protected boolean checkCredentials(String accessKey, String secretAccessKey) {
        String profileName = createCloudAgentСredentialProfileName.getText().trim();
        if (StringUtils.isNullOrEmpty(profileName) || checkNameUsed(profileName)) {
            UISupport.showErrorMessage(messages.get("CreateCloudAgent.IncorrectProfileName"));
            return false;
        } else {
            AmazonEC2Provider provider = new AmazonEC2Provider(new AmazonEC2Credentials(accessKey, secretAccessKey));
            try {
                // A successful connection with these keys is the only test of their validity here.
                provider.connect();
            } catch (Exception e) {
                UISupport.showErrorMessage(messages.get("CreateCloudAgent.IncorrectCredentials"));
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for a null or empty name, or when some cloud agent in the facade already has
     * exactly that name; scanning stops at the first match.
     */
    protected boolean checkNameUsed(String nextName) {
        if (StringUtils.isNullOrEmpty(nextName)) {
            return true;
        }

        boolean nameUsed = false;
        for (LoadCloudAgent agent : loadTestFacade.getCloudAgents().getAgentList()) {
            if (nextName.equals(agent.getName())) {
                nameUsed = true;
                break;
            }
        }
        return nameUsed;
    }
}
