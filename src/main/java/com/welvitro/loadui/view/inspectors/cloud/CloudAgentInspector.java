package com.welvitro.loadui.view.inspectors.cloud;

import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;
import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;

/**
 * Inspector of a cloud (EC2) agent: provider, region, network, zone or subnet, image and instance
 * type of the agent's instances.
 */
public class CloudAgentInspector extends LoadUIInspectorPanel
{
	public CloudAgentInspector( LoadTestFacade loadTestFacade, LoadAmazonAgentImpl agent )
	{
		super( "Cloud agent: " + agent.getName() );
		addRow( "Provider", agent.getProviderName() );
		addRow( "Region", agent.getRegion() );
		addRow( "Network", agent.getNetwork() );
		addRow( "Zone / subnet", agent.getZoneOrSubnet() );
		addRow( "Image", agent.getImageName() );
		addRow( "Instance type", agent.getInstanceType() );
	}
}
