/*
 * Creates an Amazon EC2 cloud agent from a dialog where the user enters a name and picks a
 * credential profile. On OK, the dialog connects with that profile's keys and fills the new agent
 * with a default region, network, zone or subnet, image and instance type. buildContent lays out
 * the name field and the profile drop-down. Each change of selection goes through propertyChange
 * to showProfileEditor, which swaps in a read-only key editor and enables OK only for a real
 * profile. Event-bus handlers keep the drop-down in step when profiles are created or removed for
 * the same project, and the dialog registers with the bus on construction and unregisters on
 * dispose.
 */
package com.welvitro.loadui.view;

import com.eviware.loadui.api.events.notify.agents.AgentCreatedNotification;
import com.eviware.loadui.api.events.notify.cloudAgents.CloudCredentialProfileCreatedNotification;
import com.eviware.loadui.api.events.notify.cloudAgents.CloudCredentialProfileRemovedNotification;
import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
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
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.AgentUtils;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;
import com.welvitro.load.impl.facade.agent.credentials.LoadAmazonCredentialProfileImpl;
import com.welvitro.load.impl.facade.agent.credentials.LoadCloudCredentialsImpl;
import com.welvitro.load.impl.facade.agent.credentials.NullAmazonCredentialsProfileImpl;
import com.welvitro.loadui.view.utils.FlatButton;
import com.welvitro.loadui.view.utils.FlatButtonType;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.ScreenHelper;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

public class AddCloudAgentDialog extends ReadyApiBaseDialog implements PropertyChangeListener
{
	protected static final String DIALOG_HEADER = "Add Cloud Agent";
	protected static final String CLOUD_AGENT_DEFAULT_NAME = "Cloud Agent Controller";
	protected static final String LEARN_ABOUT_AGENTS = "Learn about cloud agents";
	protected static final String CREDENTIAL_NOT_SPECIFIED = "No cloud agent credentials are specified.";
	protected static final String INCORRECT_AGENT_NAME = "No agent name is specified or the specified name is already in use.";

	protected static final String NAME_LABEL_MESSAGE = "Name:";
	protected static final String CLOUD_PROVIDER_LABEL_MESSAGE = "Provider:";
	protected static final String AMAZON_CLOUD_PROVIDE_LABEL_MESSAGE = "Amazon EC2";
	protected static final String CREDENTIALS_PROFILE_LABEL_MESSAGE = "Credentials profile:";

	private static final int DIALOG_PREFERRED_WIDTH = 450;
	private static final int DIALOG_PREFERRED_HEIGHT = 350;

	/**
	 * Editor shown under the profile drop-down, or null when the selection is not an Amazon
	 * profile; checkOkButtonConditions reads the profile from it, so it decides which credentials
	 * OK uses.
	 */
	private AgentCredentialProfileEditor credentialEditor;
	private LoadTestFacade loadTestFacade;

	LoadUIDropDownSelector<LoadCloudCredentialProfile> credentialProfiles;
	private JPanel profileEditorContainer;
	private JTextField agentNameTextField;

	private ReadyApiEventBus eventBus = EventBus.getEventBus();
	private JButton addProfileButton;
	private RemoveCloudCredentialsAction deleteProfileAction;
	private JButton okDialogButton;

	public AddCloudAgentDialog( final LoadTestFacade loadTestFacade )
	{
		super( DIALOG_HEADER, ScreenHelper.getScaledDimension( DIALOG_PREFERRED_WIDTH, DIALOG_PREFERRED_HEIGHT ), LEARN_ABOUT_AGENTS, "/loadui/distributed/intro/cloud.html" );
		setResizable( false );
		this.loadTestFacade = loadTestFacade;
		eventBus.register( this );
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// Unregistering stops profile notifications from reaching a closed dialog.
		eventBus.unregister( this );
	}

	public JComponent buildContent()
	{
		// okDialogButton must exist before showProfileEditor runs at the end of this method, since
		// that call enables or disables it.
		okDialogButton = addDefaultButton();
		UISupport.setFixedSize( okDialogButton, 78, 28 );
		addCancelButton();

		// Fixed label-column width shared by the name, provider and profile rows so their labels
		// line up.
		final String editLen = Integer.toString( ScreenHelper.getScaledValue( 140 ) );

		JPanel result = new JPanel( new MigLayout( "wrap 1, ins 8", "[grow,fill]", "[][grow, fill]" ) );

		//// Editors for generic agent attributes
		final JPanel headerPanel = new JPanel( new MigLayout( "wrap 2, gapx 8!", "[" + editLen + "!][grow,fill]" ) );
		headerPanel.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );
		JLabel nameLabel = LabelFactory.createDefaultLabel( NAME_LABEL_MESSAGE );
		agentNameTextField = TextFieldFactory.createTextField();
		// Pre-filled with a default name that no existing cloud agent uses.
		agentNameTextField.setText( generateNextUniqueAmazonAgentName() );

		headerPanel.add( nameLabel );
		headerPanel.add( agentNameTextField );

		//// Editors for cloud provider
		profileEditorContainer = new JPanel( new MigLayout( "wrap 1, ins 0, gapx 8!", "[grow,fill]" ) );
		profileEditorContainer.setBorder( GlobalStyles.defaultRoundedPanelBorder() );
		profileEditorContainer.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );

		final JPanel providerNameCaptionPanel = new JPanel( new MigLayout( "wrap 2, gapx 8!, ins 8", "[" + editLen + "!][grow,fill]" ) );
		providerNameCaptionPanel.setBorder( BorderFactory.createEmptyBorder() );
		providerNameCaptionPanel.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );

		providerNameCaptionPanel.add( LabelFactory.createDefaultLabel( CLOUD_PROVIDER_LABEL_MESSAGE ) );
		providerNameCaptionPanel.add( LabelFactory.createDefaultLabel( AMAZON_CLOUD_PROVIDE_LABEL_MESSAGE ) );

		// Five columns hold the label, the drop-down, a growing column left empty by the "skip 1"
		// below, and then the add and delete buttons.
		final JPanel credentialProfilePanel = new JPanel( new MigLayout( "wrap 5, gapx 8!, ins 8", "[" + editLen + "!]8" + "[]0" + "[grow,fill]0!" + "[]0!" + "[]" ) );
		credentialProfilePanel.setBorder( BorderFactory.createEmptyBorder() );
		credentialProfilePanel.setBackground( GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR );

		final JLabel credentialsProfileLabel = LabelFactory.createDefaultLabel( CREDENTIALS_PROFILE_LABEL_MESSAGE );

		credentialProfiles = new LoadUIDropDownSelector<>( loadTestFacade.getCloudAgents().getCredentials().getCredentialProfiles() );
		credentialProfiles.setButtonType( FlatButtonType.PREFERENCIES_BUTTON );
		// With no profiles nothing is selected, so a placeholder profile is selected instead.
		if( credentialProfiles.getSelectedItem() == null )
			credentialProfiles.setSelectedItem( LoadCloudCredentialsImpl.NULL_CLOUD_PROFILE );

		// The drop-down is refreshed by onCloudProfileAdded when a creation notification for this
		// project arrives, not by this action.
		final AddCloudCredentialAction cloudCredentialAction = new AddCloudCredentialAction( loadTestFacade, eventBus );
		addProfileButton = new FlatButton( cloudCredentialAction );
		addProfileButton.setRolloverIcon( ( ImageIcon )cloudCredentialAction.getValue( "rolloverIcon" ) );
		addProfileButton.setDisabledIcon( ( ImageIcon )cloudCredentialAction.getValue( "disabledIcon" ) );

		// The delete action is kept in a field so showProfileEditor can tell it which profile is
		// selected.
		final JButton deleteSelectedProfile = new FlatButton( deleteProfileAction = new RemoveCloudCredentialsAction( loadTestFacade ) );
		deleteSelectedProfile.setRolloverIcon( ( ImageIcon )deleteProfileAction.getValue( "rolloverIcon" ) );
		deleteSelectedProfile.setDisabledIcon( ( ImageIcon )deleteProfileAction.getValue( "disabledIcon" ) );

		credentialProfilePanel.add( credentialsProfileLabel );
		credentialProfilePanel.add( credentialProfiles );
		credentialProfilePanel.add( addProfileButton, "skip 1" );
		credentialProfilePanel.add( deleteSelectedProfile );

		profileEditorContainer.add( providerNameCaptionPanel );
		profileEditorContainer.add( credentialProfilePanel );

		// The listener is attached after the initial selection, which therefore fired no change
		// event here, so the first editor is shown by a direct call.
		credentialProfiles.addPropertyChangeListener( "selectedItem", this );
		showProfileEditor( ( LoadCloudCredentialProfile )credentialProfiles.getSelectedItem() );

		result.add( headerPanel );
		result.add( profileEditorContainer );
		return result;
	}

	/**
	 * Handles OK by rejecting a blank or taken name, then a name AgentUtils rejects, then a
	 * missing profile, showing an error and returning false each time. With a profile it creates
	 * an Amazon agent, connects to EC2 with the profile's keys and fills in defaults, returning
	 * true only if all of that succeeds.
	 */
	protected boolean checkOkButtonConditions()
	{
		// Only the checks use the trimmed text; setName below stores the raw field text.
		String agentName = agentNameTextField.getText().trim();

		// checkNameUsed also reports an empty name as used, so a blank field fails here with
		// INCORRECT_AGENT_NAME.
		if( checkNameUsed( agentName ) )
		{
			UISupport.showErrorMessage( INCORRECT_AGENT_NAME );
			return false;
		}

		final String verifyResult = AgentUtils.verifyAgentName( agentName );
		if( verifyResult != null )
		{
			UISupport.showErrorMessage( verifyResult );
			return false;
		}

		// verify Credential profile
		LoadAmazonCredentialProfileImpl amazonProfile = null;
		// The editor is created only for Amazon profiles, so the cast holds whenever
		// credentialEditor is set.
		if( credentialEditor != null )
			amazonProfile = ( LoadAmazonCredentialProfileImpl )credentialEditor.getCredentialProfile();

		if( amazonProfile != null )
		{
			// The agent is created before connecting so that the catch block can delete it if any
			// EC2 step throws, leaving no half-configured agent behind.
			LoadAmazonAgentImpl agent = ( LoadAmazonAgentImpl )loadTestFacade.getCloudAgents().createCloudAgentForAmazonProvider();
			try
			{
				final AmazonEC2Provider amazonEC2 = new AmazonEC2Provider( new AmazonEC2Credentials( amazonProfile.getAccessKey(), amazonProfile.getSecretAccessKey() ) );

				// Defaults follow the region. A region that supports EC2-Classic gets the classic
				// network and its first availability zone; otherwise the agent gets the first VPC
				// and that VPC's first subnet.
				AmazonEC2RegionInfo regionInfo = amazonEC2.getDefaultRegionInfo();

				final AmazonEC2ConnectionParams connectionParams = new AmazonEC2ConnectionParams( regionInfo.getDisplayName() );
				amazonEC2.connect( connectionParams );

				//// set default region
				agent.setRegion( regionInfo.getName(), regionInfo.getDisplayName() );

				// set default network
				if( regionInfo.isSupportEC2Classic() )
				{
					// An empty network id marks the classic network, and the zone below is stored
					// with an empty subnet id.
					agent.setNetwork( "", AmazonEC2Utils.getEC2ClassicNetworkName() );

					// set default zone
					List<AmazonEC2AvailabilityZoneInfo> zonesInfo = null;
					zonesInfo = amazonEC2.getAvailabilityZonesInfo();

					// With no zones the agent is simply left without one; no error is raised, and
					// the same holds for an empty VPC or subnet list.
					if( zonesInfo.size() > 0 )
					{
						AmazonEC2AvailabilityZoneInfo zoneInfo = zonesInfo.get( 0 );
						agent.setZoneOrSubnet( zoneInfo.getName(), "" );
					}
				}
				else
				{
					List<AmazonEC2VpcInfo> networksInfo = null;
					networksInfo = amazonEC2.getVpcsInfo();
					if( networksInfo.size() > 0 )
					{
						AmazonEC2VpcInfo networkInfo = networksInfo.get( 0 );
						agent.setNetwork( networkInfo.getId(), networkInfo.toString() );

						// set default zone
						List<AmazonEC2SubnetInfo> subnetsInfo = null;
						// Subnets are filtered to the chosen VPC's id, and null is passed as the
						// first argument.
						subnetsInfo = amazonEC2.getSubnetsInfoEx( null, Collections.singletonList( networkInfo.getId() ) );
						if( subnetsInfo.size() > 0 )
						{
							AmazonEC2SubnetInfo subnetInfo = subnetsInfo.get( 0 );
							agent.setZoneOrSubnet( subnetInfo.toString(), subnetInfo.getId() );
						}
					}
				}

				// set default image
				agent.setImageName( LoadAmazonAgentImpl.DEFAULT_PUBLIC_IMAGE_NAME );
				// The image name is set even if no ID is found; the operating system is then left
				// unset, and the instance lookup below still runs with that empty ID.
				String imageID = LoadAmazonAgentImpl.getImageIDByName( LoadAmazonAgentImpl.DEFAULT_PUBLIC_IMAGE_NAME, amazonEC2 );
				if( !StringUtils.isNullOrEmpty( imageID ) )
				{
					AmazonEC2AmiInfo imageInfo = amazonEC2.getAmiInfo( imageID );
					if( imageInfo != null )
					{
						agent.setOperatingSystem( imageInfo.getPlatform().getName() );
					}
				}

				// set default instance type
				List<AmazonEC2InstanceTypeInfo> instancesInfo = amazonEC2.getInstanceTypesInfoByAmiId( imageID, agent.getNetwork() );
				// Instance types are looked up by the image and by the network chosen above, and
				// the first one returned is taken.
				if( instancesInfo.size() > 0 )
				{
					AmazonEC2InstanceTypeInfo instanceInfo = instancesInfo.get( 0 );
					agent.setInstanceType( instanceInfo.getName() );
					agent.setInstanceTypeDescription( instanceInfo.getDescription() );
				}

				agent.setName( agentNameTextField.getText() );
				agent.setCredentialProfile( amazonProfile );
			}
			catch( Exception e )
			{
				// Any failure, including a failed connect, removes the agent created above and
				// shows the exception message.
				loadTestFacade.getCloudAgents().deleteAgent( agent );
				UISupport.showErrorMessage( e.getMessage() );
				return false;
			}
			// The notification and analytics are sent only after every default has been set
			// without error.
			EventBus.getEventBus().postAsync( new AgentCreatedNotification( loadTestFacade.getProjectItem()
					.getId(), agent.getId(), true ) );
			Analytics.trackAction( ReadyApiActions.DISTRIBUTION_ADD_CLOUD_AGENT );
			return true;
		}
		else
		{
			UISupport.showErrorMessage( CREDENTIAL_NOT_SPECIFIED );
			return false;
		}
	}

	@Override
	public void propertyChange( final PropertyChangeEvent evt )
	{
		// Only selection changes of the profile drop-down are handled.
		if( ( evt.getSource() == credentialProfiles ) && evt.getPropertyName().equals( "selectedItem" ) )
		{
			showProfileEditor( ( LoadCloudCredentialProfile )evt.getNewValue() );
		}
	}

	/**
	 * Runs on every selection change and once from buildContent. It enables OK only for a
	 * non-null, non-placeholder profile, removes any previous editor, tells the delete action
	 * about the new selection, and adds a key editor for an Amazon profile. Any other profile
	 * leaves no editor, so checkOkButtonConditions then reports missing credentials.
	 */
	protected void showProfileEditor( final LoadCloudCredentialProfile credentialProfile )
	{
		final boolean isOkActionEnable = ( credentialProfile != null ) && !( credentialProfile instanceof NullAmazonCredentialsProfileImpl );
		okDialogButton.setEnabled( isOkActionEnable );

		if( credentialEditor != null )
		{
			// The old editor must be removed first, or switching profiles would stack editors in
			// the container.
			profileEditorContainer.remove( credentialEditor );
			credentialEditor = null;
		}

		deleteProfileAction.onDeletedProfileSelected( credentialProfile );
		if( credentialProfile instanceof LoadAmazonCredentialProfileImpl )
		{
			credentialEditor = new AmazonCloudCredentialProfileEditor( ( LoadAmazonCredentialProfileImpl )credentialProfile );
			profileEditorContainer.add( credentialEditor );
		}
		else
			repaint();
		// Lays the container out again after an editor was removed or added.
		revalidate();
	}

	/**
	 * Removes the matching profile from the drop-down when the notification is for this project.
	 * If that profile was selected, selects the first remaining item, or the placeholder when the
	 * list is empty. Unlike onCloudProfileAdded, it changes the drop-down directly, without
	 * invokeLater.
	 */
	@Handler
	void onCloudCredentialsProfileRemoved( final CloudCredentialProfileRemovedNotification notification )
	{
		if( notification.getProjectId().equals( loadTestFacade.getProjectId() ) )
		{
			for( int i = 0; i < credentialProfiles.getItemCount(); i++ )
			{
				LoadCloudCredentialProfile credentialProfile = credentialProfiles.getItemAt( i );
				if( credentialProfile.getId().equals( notification.getCredentialProfileId() ) )
				{
					credentialProfiles.removeItemAt( i );
					if( credentialProfiles.getSelectedItem().getId() == notification.getCredentialProfileId() )
					{
						if( credentialProfiles.getItemCount() > 0 )
							credentialProfiles.setSelectedItem( credentialProfiles.getItemAt( 0 ) );
						else
							credentialProfiles.setSelectedItem( LoadCloudCredentialsImpl.NULL_CLOUD_PROFILE );
					}
					// The scan stops at the first matching id.
					break;
				}
			}
		}
	}

	@Handler
	void onCloudProfileAdded( final CloudCredentialProfileCreatedNotification notification )
	{
		// Drop-down changes are deferred to the Swing event thread.
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				if( notification.getProjectId().equals( loadTestFacade.getProjectId() ) )
				{
					// The listener is off while the list is rebuilt, so any selection changes
					// during clearing and refilling do not reach showProfileEditor.
					credentialProfiles.removePropertyChangeListener( "selectedItem", AddCloudAgentDialog.this );

					credentialProfiles.removeAllItems();
					credentialProfiles.addAllItems( loadTestFacade.getCloudAgents().getCredentials().getCredentialProfiles() );

					credentialProfiles.addPropertyChangeListener( "selectedItem", AddCloudAgentDialog.this );
					// Selecting the new profile after the listener is back shows its editor and
					// enables OK.
					credentialProfiles.setSelectedItem( loadTestFacade.getCloudAgents().getCredentials().getCredentialsById( notification.getCredentialProfileId() ) );
				}
			}
		} );
	}

	/**
	 * Tries the default name, then appends 1, 2 and so on until a name is unused. For example, if
	 * "Cloud Agent Controller" and "Cloud Agent Controller 1" exist, it returns "Cloud Agent
	 * Controller 2".
	 */
	String generateNextUniqueAmazonAgentName()
	{
		String nextName = CLOUD_AGENT_DEFAULT_NAME;
		int currIndex = 0;
		boolean nameUsed = checkNameUsed( nextName );
		while( nameUsed )
		{
			currIndex++;
			nextName = String.format( "%s %d", CLOUD_AGENT_DEFAULT_NAME, currIndex );
			nameUsed = checkNameUsed( nextName );
		}
		return nextName;
	}

	/**
	 * A null or empty name counts as used so that callers reject it. Otherwise, returns true when
	 * an existing cloud agent has exactly this name, compared case-sensitively.
	 */
	protected boolean checkNameUsed( final String nextName )
	{
		if( StringUtils.isNullOrEmpty( nextName ) )
			return true;

		boolean nameUsed = false;
		for( LoadCloudAgent agent : loadTestFacade.getCloudAgents().getAgentList() )
		{
			if( nextName.equals( agent.getName() ) )
			{
				nameUsed = true;
				break;
			}
		}
		return nameUsed;
	}
}
