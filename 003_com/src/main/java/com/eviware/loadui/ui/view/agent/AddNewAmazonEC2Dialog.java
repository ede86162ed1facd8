/*
 * Dialog that collects a profile name and an access-key pair and turns them into a cloud
 * credential profile. On Add, checkCredentials rejects an empty name or one already used by a
 * cloud agent, then tries a real provider connection with the keys. Only if both pass is the
 * profile registered with the facade, named, announced through an asynchronous event and the
 * dialog closed. Any failure shows an error message and leaves the dialog open for correction.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.events.notify.cloudAgents.CloudCredentialProfileCreatedNotification;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Credentials;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.eviware.soapui.ui.readydialog.components.ReadyApiButton;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class AddNewAmazonEC2Dialog extends ReadyApiBaseDialog {
   private final static MessageSupport messages = MessageSupport.getMessages(AddNewAmazonEC2Dialog.class);

   private final static Dimension PREFERRED_SIZE = new Dimension( 456, 226 );

   private JTextField profileCredentials;
   private JTextField agentAccessKey;
   private JTextField agentSecretAccessKey;

   private LoadTestFacade loadTestFacade;

   private ReadyApiEventBus eventBus;

   public AddNewAmazonEC2Dialog(ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade) {
      super(messages.get("AddNewAmazonProfileDialog.AddNewEC2Profile"), PREFERRED_SIZE);

      this.eventBus = eventBus;
      this.loadTestFacade = loadTestFacade;
   }

   public JComponent buildContent() {
      ReadyApiButton cancel = new ReadyApiButton(messages.get("AddNewAmazonProfileDialog.Cancel"));
      cancel.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            dispose();
         }
      });
      addButton(cancel);

      ReadyApiButton okButton = new ReadyApiButton(messages.get("AddNewAmazonProfileDialog.Add"));
      okButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            createCredentialsAndCloseDialog();
         }
      });
      addButton(okButton);

      // One column of label and field pairs, with 4px side insets and 8px between rows.
      JPanel credentialsPanel = new JPanel( new MigLayout( "wrap 1", "4[grow, fill]4", "0[]8[]8[]8[]8[]8[]8" ));

      credentialsPanel.add( new JLabel( messages.get("AddNewAmazonProfileDialog.ProfileCredentials")) );
      profileCredentials = new JTextField();
      credentialsPanel.add( profileCredentials );

      credentialsPanel.add( new JLabel( AddAnyAgentDialog.ACCESS_KEY ));
      agentAccessKey = new JTextField();
      credentialsPanel.add( agentAccessKey );

      credentialsPanel.add( new JLabel( AddAnyAgentDialog.SECRET_ACCESS_KEY ));
      agentSecretAccessKey = new JTextField();
      credentialsPanel.add( agentSecretAccessKey );

      return credentialsPanel;
   }

   private void createCredentialsAndCloseDialog() {
      // All three inputs are trimmed, so surrounding spaces never reach validation or the stored
      // profile.
      String agentName = profileCredentials.getText().trim();
      String accessKey = agentAccessKey.getText().trim();
      String secretAccessKey = agentSecretAccessKey.getText().trim();

      if(checkCredentials(accessKey, secretAccessKey))
      {
        // The facade creates the profile from the keys alone; the name is applied afterwards on
        // the returned object.
        LoadCloudCredentialProfile createdProfile = loadTestFacade.getCloudAgents().getCredentials().addAmazonCredentialProfile( accessKey, secretAccessKey );
        createdProfile.setName(agentName);

        // The notification carries the project id and the new profile's id so listeners can look
        // up the created profile.
        eventBus.postAsync(new CloudCredentialProfileCreatedNotification( loadTestFacade.getProjectId(), createdProfile.getId() ));

        this.dispose();
      }
   }

   protected boolean checkCredentials(String accessKey, String secretAccessKey)
   {
      // The name is read again from the field instead of being passed in, so it matches the
      // trimmed value used in createCredentialsAndCloseDialog.
      String profileName = profileCredentials.getText().trim();

      // An empty name is treated as already used, so it gets the same error. Uniqueness is checked
      // against cloud agent names, not existing credential profiles.
      boolean isNameUsed =  StringUtils.isNullOrEmpty( profileName ) ? true : checkNameUsed(profileName);
      if (isNameUsed) {
         UISupport.showErrorMessage(messages.get("AddAmazonCloudCredentialsDialog.IncorrectProfileName"));
         return false;
      }

      // Connecting is the actual validity test; any exception, whether bad keys or a connection
      // problem, is reported as incorrect credentials.
      AmazonEC2Provider provider = new AmazonEC2Provider( new AmazonEC2Credentials( accessKey, secretAccessKey));
      try {
         provider.connect();
      }
      catch( Exception e ) {
         UISupport.showErrorMessage(messages.get("AddAmazonCloudCredentialsDialog.IncorrectCredentials"));
         return false;
      }

      return true;
   }

   /**
    * Returns true for null or empty input; otherwise scans the cloud agents for a case-sensitive
    * exact match, so "Prod" does not clash with an agent named "prod".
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
