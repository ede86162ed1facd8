/*
 * Drives the region drop-down from the region list held in the shared updater data. The items are
 * every known region. The value is the region whose name matches the agent's region id, or the
 * first region if none matches. Computing the value also connects the EC2 client to the chosen
 * region, so asking for the value has a side effect.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2ConnectionParams;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2RegionInfo;
import com.eviware.soapui.support.MessageSupport;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.JLabel;

public class RegionPropertyUpdater extends DropDownPropertyUpdater {
    private static final MessageSupport messages = MessageSupport.getMessages(RegionPropertyUpdater.class);

    public RegionPropertyUpdater(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertySelector, PropertyUpdaterData propertyUpdaterData) {
        super(propertyLabel, propertySelector, propertyUpdaterData);
    }

    @Nullable
    private AmazonEC2RegionInfo getRegionInfo(String region) throws Exception {
        // Linear search by name; returns null when no region matches, including when the list is
        // empty.
        for (AmazonEC2RegionInfo regionInfo : getData().getRegionsInfo()) {
            if (regionInfo.getName().equals(region))
                return regionInfo;
        }
        return null;
    }

    @Override
    protected String getPropertyName() {
        return messages.get("RegionPropertyUpdater.Property.Region.Name");
    }

    @Override
    protected List<Object> getNewPropertySelectorItems() throws Exception {
        List<Object> propertySelectorItems = new ArrayList<>();
        propertySelectorItems.addAll(getData().getRegionsInfo());
        return propertySelectorItems;
    }

    @Override
    protected Object getNewPropertyValue() throws Exception {
        // Choosing the value here is also where the EC2 connection is opened. For example, a
        // stored id with no match and a non-empty list connects to element 0.
        AmazonEC2RegionInfo regionInfo = getRegionInfo(getLoadCloudAgent().getRegionId());
        //pre-select first region if there is no pre-selected region info
        if (regionInfo == null && getData().getRegionsInfo().size() > 0)
            regionInfo = getData().getRegionsInfo().get(0);
        //connect to the selected region
        if (regionInfo != null) {
            // The connection parameters are built from the region's display name, not from the
            // name used for matching.
            AmazonEC2ConnectionParams connectionParams = new AmazonEC2ConnectionParams(regionInfo.getDisplayName());
            getAmazonEC2().connect(connectionParams);
        }
        // Null only when the region list is empty, in which case no connection is attempted.
        return regionInfo;
    }
}
