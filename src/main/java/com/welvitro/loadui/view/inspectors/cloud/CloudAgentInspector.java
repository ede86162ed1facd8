/*
 * Builds one labelled row per EC2 launch setting and keeps the rows in step with the agent. The
 * constructor fills every row once through updateProperties and only then attaches the selection
 * listeners. Each listener hands its write to chosen, which writes to the agent and runs
 * updateProperties again. updateProperties makes a fresh AmazonEC2Provider from the agent's
 * current credential profile, passes it, the agent and one shared error set to a
 * PropertyUpdatersBuilder, runs the updaters it returns and puts the collected errors in the red
 * label at the bottom. The updating flag is set for the length of a fill, so the updaters' own
 * selection changes are not taken as the user's.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import java.awt.Color;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JLabel;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2AmiInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2AvailabilityZoneInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Credentials;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2InstanceTypeInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2RegionInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2SubnetInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2VpcInfo;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;
import com.welvitro.load.impl.facade.agent.credentials.LoadAmazonCredentialProfileImpl;
import com.welvitro.loadui.view.LoadUILongPropertyPicker;
import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;

/**
 * Inspector of a cloud (EC2) agent: its credential profile, region, network, zone or subnet, image,
 * instance type, number of instances and agent port. The property updaters fill the drop-downs
 * from EC2 with the agent's credentials; a choice is written to the agent and the properties are
 * filled again (a new region has other networks, a new network other subnets...). What could not
 * be filled is listed below.
 */
public class CloudAgentInspector extends LoadUIInspectorPanel
{
	private final LoadTestFacade loadTestFacade;
	private final LoadAmazonAgentImpl agent;
	private final JLabel credentialsLabel = new JLabel( "Credentials" );
	private final JLabel regionLabel = new JLabel( "Region" );
	private final JLabel networkLabel = new JLabel( "Network" );
	private final JLabel zoneOrSubnetLabel = new JLabel();
	private final JLabel imageLabel = new JLabel( "Image" );
	private final JLabel instanceTypeLabel = new JLabel( "Instance type" );
	private final JLabel numberOfAgentsLabel = new JLabel( "Instances" );
	private final JLabel portLabel = new JLabel( "Agent port" );
	private final LoadUIDropDownSelector<Object> credentials = new LoadUIDropDownSelector<>();
	private final LoadUIDropDownSelector<Object> region = new LoadUIDropDownSelector<>();
	private final LoadUIDropDownSelector<Object> network = new LoadUIDropDownSelector<>();
	private final LoadUIDropDownSelector<Object> zoneOrSubnet = new LoadUIDropDownSelector<>();
	private final LoadUIDropDownSelector<Object> image = new LoadUIDropDownSelector<>();
	private final LoadUIDropDownSelector<Object> instanceType = new LoadUIDropDownSelector<>();
	private final LoadUILongPropertyPicker numberOfAgents;
	private final LoadUILongPropertyPicker port;
	private final JLabel errors = new JLabel();
	/**
	 * Replaced on every fill; the image listener uses the provider of the last fill to look up the
	 * ID of the default public image.
	 */
	private AmazonEC2Provider amazonEC2;
	/**
	 * True only while updateProperties runs; chosen checks it so that drop-down changes made by
	 * the updaters are neither written to the agent nor start another fill.
	 */
	private boolean updating;

	public CloudAgentInspector( LoadTestFacade loadTestFacade, LoadAmazonAgentImpl agent )
	{
		super( "Cloud agent: " + agent.getName() );
		this.loadTestFacade = loadTestFacade;
		this.agent = agent;
		// Writes the instance count straight to the agent, narrowing the long to int; doUpdate
		// returns true, so every value the picker passes in is accepted.
		numberOfAgents = new LoadUILongPropertyPicker( agent.getNumberOfAgents(), null, null, null )
		{
			@Override
			public boolean doUpdate( long value )
			{
				agent.setNumberOfAgents( ( int )value );
				return true;
			}
		};
		// Same as the instance count: the picked port is narrowed to int and written to the agent
		// without another fill.
		port = new LoadUILongPropertyPicker( agent.getPort(), null, null, null )
		{
			@Override
			public boolean doUpdate( long value )
			{
				agent.setPort( ( int )value );
				return true;
			}
		};
		addRow( "Provider", agent.getProviderName() );
		addRow( credentialsLabel, credentials );
		addRow( regionLabel, region );
		addRow( networkLabel, network );
		addRow( zoneOrSubnetLabel, zoneOrSubnet );
		addRow( imageLabel, image );
		addRow( instanceTypeLabel, instanceType );
		addRow( numberOfAgentsLabel, numberOfAgents );
		addRow( portLabel, port );
		errors.setForeground( Color.RED );
		// The error row has an empty caption, so the red messages line up under the editors.
		addRow( "", errors );
		// Runs before any listener is attached, so filling the drop-downs for the first time
		// writes nothing to the agent.
		updateProperties( true );
		credentials.addPropertyChangeListener( LoadUIDropDownSelector.SELECTED_ITEM_PROPERTY, e -> chosen( () -> agent
				.setCredentialProfile( ( LoadCloudCredentialProfile )e.getNewValue() ) ) );
		// The agent keeps both the region's name and its display name.
		region.addPropertyChangeListener( LoadUIDropDownSelector.SELECTED_ITEM_PROPERTY, e -> chosen( () -> agent.setRegion(
				( ( AmazonEC2RegionInfo )e.getNewValue() ).getName(), ( ( AmazonEC2RegionInfo )e.getNewValue() ).getDisplayName() ) ) );
		network.addPropertyChangeListener( LoadUIDropDownSelector.SELECTED_ITEM_PROPERTY, e -> chosen( () -> {
			// A VPC entry gives its ID and its text; any other entry is stored with an empty ID
			// and its text.
			if( e.getNewValue() instanceof AmazonEC2VpcInfo )
				agent.setNetwork( ( ( AmazonEC2VpcInfo )e.getNewValue() ).getId(), e.getNewValue().toString() );
			else
				agent.setNetwork( "", e.getNewValue().toString() );
		} ) );
		zoneOrSubnet.addPropertyChangeListener( LoadUIDropDownSelector.SELECTED_ITEM_PROPERTY, e -> chosen( () -> {
			// A subnet entry stores its text and its subnet ID; otherwise the entry is an
			// availability zone, stored by name with an empty subnet ID.
			if( e.getNewValue() instanceof AmazonEC2SubnetInfo )
				agent.setZoneOrSubnet( e.getNewValue().toString(), ( ( AmazonEC2SubnetInfo )e.getNewValue() ).getId() );
			else
				agent.setZoneOrSubnet( ( ( AmazonEC2AvailabilityZoneInfo )e.getNewValue() ).getName(), "" );
		} ) );
		// the program's public image is listed under a display name; the agent keeps the name it launches it by
		image.addPropertyChangeListener( LoadUIDropDownSelector.SELECTED_ITEM_PROPERTY, e -> chosen( () -> {
			AmazonEC2AmiInfo chosenImage = ( AmazonEC2AmiInfo )e.getNewValue();
			// The default image's ID is looked up again on each choice; when it matches the chosen
			// image's ID the agent stores the default name, otherwise the chosen image's own name.
			agent.setImageName( chosenImage.getId().equals( LoadAmazonAgentImpl.getImageIDByName(
					LoadAmazonAgentImpl.DEFAULT_PUBLIC_IMAGE_NAME, amazonEC2 ) ) ? LoadAmazonAgentImpl.DEFAULT_PUBLIC_IMAGE_NAME
					: chosenImage.getName() );
		} ) );
		instanceType.addPropertyChangeListener( LoadUIDropDownSelector.SELECTED_ITEM_PROPERTY, e -> chosen( () -> {
			// Both the type's name and its description are stored, so the agent can show the type
			// without asking EC2 again.
			agent.setInstanceType( ( ( AmazonEC2InstanceTypeInfo )e.getNewValue() ).getName() );
			agent.setInstanceTypeDescription( ( ( AmazonEC2InstanceTypeInfo )e.getNewValue() ).getDescription() );
		} ) );
	}

	/** A choice of the user (not of the updaters) is written to the agent, then the properties are filled again. */
	private void chosen( Runnable write )
	{
		// Selection events fired while the updaters fill the drop-downs end here.
		if( updating )
			return;
		write.run();
		// Filling again after the write lets properties that depend on the new value take it up,
		// e.g. a new region gets its own networks.
		updateProperties( false );
	}

	private void updateProperties( boolean initializing )
	{
		// The flag is cleared in finally, so a failing updater does not leave every later user
		// choice ignored.
		updating = true;
		try
		{
			LoadCloudCredentialProfile profile = agent.getCredentialProfile();
			// Without an Amazon credential profile the provider is built with empty access and
			// secret keys.
			amazonEC2 = profile instanceof LoadAmazonCredentialProfileImpl ? new AmazonEC2Provider( new AmazonEC2Credentials(
					( ( LoadAmazonCredentialProfileImpl )profile ).getAccessKey(), ( ( LoadAmazonCredentialProfileImpl )profile )
							.getSecretAccessKey() ) ) : new AmazonEC2Provider( new AmazonEC2Credentials( "", "" ) );
			// A LinkedHashSet keeps each message once, in the order it was first reported, even
			// when several updaters report the same problem.
			Set<String> errorList = new LinkedHashSet<>();
			PropertyUpdatersBuilder builder = new PropertyUpdatersBuilder( new PropertyUpdaterData( loadTestFacade, agent,
					amazonEC2, initializing, errorList ) );
			// The updaters are added in the order credentials, region, network, zone or subnet,
			// image, instance type, instance count and port.
			builder.addCredentials( credentialsLabel, credentials );
			builder.addRegion( regionLabel, region );
			builder.addNetwork( networkLabel, network );
			builder.addZoneOrSubnet( zoneOrSubnetLabel, zoneOrSubnet );
			builder.addImage( imageLabel, image );
			builder.addInstanceType( instanceTypeLabel, instanceType );
			builder.addNumberOfAgents( numberOfAgentsLabel, numberOfAgents );
			builder.addAgentPort( portLabel, port );
			for( BasePropertyUpdater updater : builder.getPropertyUpdaters() )
				updater.updateProperty();
			// Messages are joined as HTML lines, e.g. {"A", "B"} becomes "<html>A<br>B</html>"; an
			// empty set clears the label.
			errors.setText( errorList.isEmpty() ? "" : "<html>" + String.join( "<br>", errorList ) + "</html>" );
		}
		finally
		{
			updating = false;
		}
		// The updaters may have changed label texts and lists, so the panel is laid out and
		// painted again.
		revalidate();
		repaint();
	}
}
