/*
 * Shows an Amazon credential profile's access key and masked secret key as a read-only panel,
 * which AddCloudAgentDialog places under its profile drop-down. The constructor stores the profile
 * and then calls doBuild. getCredentialProfile hands the same profile back, and the dialog uses it
 * to create the agent.
 */
package com.welvitro.loadui.view;

import com.welvitro.load.impl.facade.agent.credentials.LoadAmazonCredentialProfileImpl;
import com.welvitro.load.impl.facade.agent.credentials.LoadCloudCredentialProfileImpl;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class AmazonCloudCredentialProfileEditor extends AgentCredentialProfileEditor {
    private static final String ACCESS_KEY_LABEL_TEXT = "Access key:";

    private static final String SECRET_ACCESS_KEY_LABEL_TEXT = "Secret access key:";

    private LoadAmazonCredentialProfileImpl cloudCredentialProfile;

    private JTextField accessKeyEditor;
    private JPasswordField secretAccessKeyEditor;

    AmazonCloudCredentialProfileEditor(LoadAmazonCredentialProfileImpl cloudCredentialsProfile) {
        setLayout(new MigLayout("ins 0, gap 0! 0!, wrap 1", "[grow, fill]"));
        // build reads the keys from this field, so it is assigned before doBuild runs.
        cloudCredentialProfile = cloudCredentialsProfile;
        doBuild();
    }

    @Override
    protected Component build() {
        JLabel accessKeyLabel = LabelFactory.createDefaultLabel(ACCESS_KEY_LABEL_TEXT);
        accessKeyEditor = TextFieldFactory.createTextField();
        accessKeyEditor.setText(cloudCredentialProfile.getAccessKey());
        // Neither field is editable, because the keys are only displayed here.
        accessKeyEditor.setEditable(false);

        JLabel secretAccessKeyLabel = LabelFactory.createDefaultLabel(SECRET_ACCESS_KEY_LABEL_TEXT);
        // A password field, so the secret is masked on screen.
        secretAccessKeyEditor = TextFieldFactory.createPasswordTextField();
        secretAccessKeyEditor.setText(cloudCredentialProfile.getSecretAccessKey());
        secretAccessKeyEditor.setEditable(false);

        // The first column is a fixed 140, not scaled for the screen the way the dialog's label
        // column is.
        final JPanel result = new JPanel(new MigLayout("wrap 2, ins 8, gapx 8!", "[140!][grow,fill]"));
        result.setBackground(GlobalStyles.Common.ALTERNATIVE_BACKGROUND_COLOR);

        result.add(accessKeyLabel);
        result.add(accessKeyEditor);

        result.add(secretAccessKeyLabel);
        result.add(secretAccessKeyEditor);

        return result;
    }

    @Override
    public LoadCloudCredentialProfileImpl getCredentialProfile() {
        return cloudCredentialProfile;
    }

}
