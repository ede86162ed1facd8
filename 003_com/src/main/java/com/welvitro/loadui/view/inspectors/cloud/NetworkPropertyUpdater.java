/*
 * Fills a drop-down with the networks of the current region: a classic-network name entry first
 * when the region supports it, then the VPCs. It selects the agent's VPC when the agent is on a
 * VPC network that is listed. Otherwise it prefers the classic entry, then the first VPC, and null
 * when there is neither. Region and VPC data come from the shared cache.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Utils;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2VpcInfo;
import com.eviware.soapui.support.MessageSupport;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.JLabel;

/**
 * Network property updater
 */
public class NetworkPropertyUpdater extends DropDownPropertyUpdater
{
    private static final MessageSupport messages = MessageSupport.getMessages(NetworkPropertyUpdater.class);

    public NetworkPropertyUpdater(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertyControl,
                                  PropertyUpdaterData propertyUpdaterData)
    {
        super(propertyLabel, propertyControl, propertyUpdaterData);
    }

    //---------------------------------------------------------------------------------------------

    @Nullable
    private AmazonEC2VpcInfo getVpcInfo(String vpcId)
    {
        // Matches by VPC id and returns the first match; a null id finds nothing, since equals
        // returns false for null.
        for (AmazonEC2VpcInfo vpcInfo : getData().getVpcsInfo())
        {
            if (vpcInfo.getId().equals(vpcId)) return vpcInfo;
        }

        return null;
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected String getPropertyName()
    {
        return messages.get("NetworkPropertyUpdater.Property.Network.Name");
    }

    @Override
    protected List<Object> getNewPropertySelectorItems() throws Exception
    {
        List<Object> propertySelectorItems = new ArrayList<>();
        // The classic entry is a plain name, not a VPC info object, which is why the item list
        // holds Object.
        if (getData().getCurrentRegionInfo().isSupportEC2Classic())
        {
            propertySelectorItems.add(AmazonEC2Utils.getEC2ClassicNetworkName());
        }
        propertySelectorItems.addAll(getData().getVpcsInfo());
        return propertySelectorItems;
    }

    @Override
    protected Object getNewPropertyValue() throws Exception
    {
        Object newPropertyValue = null;
        AmazonEC2VpcInfo vpcInfo = null;

        // The network id is consulted only when the agent's network is a VPC network.
        if (AmazonEC2Utils.isVpcNetwork(getLoadCloudAgent().getNetwork()))
        {
            vpcInfo = getVpcInfo(getLoadCloudAgent().getNetworkId());
        }

        // A listed VPC always wins over the classic entry, even in a region that supports classic.
        if (vpcInfo != null)
        {
            newPropertyValue = vpcInfo;
        }
        else
        {
            // Example: an agent on a VPC whose id is no longer listed reaches this branch; a
            // classic-capable region selects the classic name, otherwise the first VPC is chosen.
            if (getData().getCurrentRegionInfo().isSupportEC2Classic())
            {
                newPropertyValue = AmazonEC2Utils.getEC2ClassicNetworkName();
            }
            else
            {
                List<AmazonEC2VpcInfo> vpcsInfo = getData().getVpcsInfo();
                if (vpcsInfo.size() > 0) newPropertyValue = vpcsInfo.get(0);
            }
        }

        return newPropertyValue;
    }

    //---------------------------------------------------------------------------------------------
}
