/*
 * Backs one drop-down that shows either availability zones or VPC subnets. The choice is made by
 * whether the agent's network counts as a VPC network. Every method re-checks the network on each
 * call, so after the network changes, the next update switches the items, the value, the property
 * name and the label text together. Zones are matched by name and subnets by id. When nothing
 * matches, the first entry of the relevant list is used, or null if that list is empty.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2AvailabilityZoneInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2SubnetInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Utils;
import com.eviware.soapui.support.MessageSupport;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.JLabel;

public class ZoneOrSubnetPropertyUpdater extends DropDownPropertyUpdater {
    private static final MessageSupport messages = MessageSupport.getMessages(ZoneOrSubnetPropertyUpdater.class);

    public ZoneOrSubnetPropertyUpdater(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertySelector, PropertyUpdaterData propertyUpdaterData) {
        super(propertyLabel, propertySelector, propertyUpdaterData);
    }

    /**
     * Static so the label text can be worked out from a network value without an updater instance.
     */
    public static String getZoneOrSubnetLabelText(String network) {
        return AmazonEC2Utils.isVpcNetwork(network) ?
                messages.get("ZoneOrSubnetPropertyUpdater.Label.Subnet.Text") :
                messages.get("ZoneOrSubnetPropertyUpdater.Label.Zone.Text");
    }

    @Nullable
    private AmazonEC2AvailabilityZoneInfo getZoneInfo(String zone) {
        // Zones are matched on name; returns null if none matches.
        for (AmazonEC2AvailabilityZoneInfo zoneInfo : getData().getZonesInfo()) {
            if (zoneInfo.getName().equals(zone))
                return zoneInfo;
        }
        return null;
    }

    @Nullable
    private AmazonEC2SubnetInfo getSubnetInfo(String subnetId) {
        // Subnets are matched on id rather than name; returns null if none matches.
        for (AmazonEC2SubnetInfo subnetInfo : getData().getSubnetsInfo()) {
            if (subnetInfo.getId().equals(subnetId))
                return subnetInfo;
        }
        return null;
    }

    @Override
    protected String getPropertyName() {
        if (AmazonEC2Utils.isVpcNetwork(getLoadCloudAgent().getNetwork())) {
            return messages.get("ZoneOrSubnetPropertyUpdater.Property.Subnet.Name");
        } else {
            return messages.get("ZoneOrSubnetPropertyUpdater.Property.Zone.Name");
        }
    }

    @Override
    protected List<Object> getNewPropertySelectorItems() throws Exception {
        List<Object> propertySelectorItems = new ArrayList<>();
        // The item list comes from whichever of the two lists the network selects, never from
        // both.
        if (AmazonEC2Utils.isVpcNetwork(getLoadCloudAgent().getNetwork())) {
            propertySelectorItems.addAll(getData().getSubnetsInfo());
        } else {
            propertySelectorItems.addAll(getData().getZonesInfo());
        }
        return propertySelectorItems;
    }

    @Override
    protected Object getNewPropertyValue() throws Exception {
        Object element;
        if (AmazonEC2Utils.isVpcNetwork(getLoadCloudAgent().getNetwork())) {
            // The subnet branch reads the agent's subnet id, while the zone branch reads the
            // zone-or-subnet value, so the two branches look at different agent fields.
            element = getSubnetInfo(getLoadCloudAgent().getSubnetId());
            //pre-select first subnet if there is no pre-selected subnet info
            if (element == null && getData().getSubnetsInfo().size() > 0)
                element = getData().getSubnetsInfo().get(0);
        } else {
            element = getZoneInfo(getLoadCloudAgent().getZoneOrSubnet());
            //pre-select first zone if there is no pre-selected zone info
            if (element == null && getData().getZonesInfo().size() > 0)
                element = getData().getZonesInfo().get(0);
        }
        // Null when the chosen list is empty. Otherwise this is the stored match or the first
        // entry.
        return element;
    }

    @Override
    protected void updateUI() throws Exception {
        // The label text is set after the base update, so the zone or subnet wording here is what
        // the label shows afterwards.
        super.updateUI();

        //update text of zone/subnet label
        getPropertyLabel().setText(getZoneOrSubnetLabelText(getLoadCloudAgent().getNetwork()));
    }
}
