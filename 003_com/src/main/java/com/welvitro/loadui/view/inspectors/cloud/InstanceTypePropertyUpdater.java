/*
 * Fills a drop-down with the instance types the shared data fetched for the current image and the
 * agent's network. It selects the agent's instance type by name and falls back to the first type.
 * Loading that list goes through getCurrentImageInfo, so the first call can also trigger the image
 * fetch, and its exceptions reach the base class.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2InstanceTypeInfo;
import com.eviware.soapui.support.MessageSupport;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.JLabel;

/**
 * Instance type property updater
 */
public class InstanceTypePropertyUpdater extends DropDownPropertyUpdater
{
    private static final MessageSupport messages = MessageSupport.getMessages(InstanceTypePropertyUpdater.class);

    public InstanceTypePropertyUpdater(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertyControl,
                                       PropertyUpdaterData propertyUpdaterData)
    {
        super(propertyLabel, propertyControl, propertyUpdaterData);
    }

    //---------------------------------------------------------------------------------------------

    @Nullable
    private AmazonEC2InstanceTypeInfo getInstanceTypeInfo(String instanceTypeName) throws Exception
    {
        // Compares each entry's name with equals, so a null argument matches nothing and null is
        // returned; the first matching entry wins.
        for (AmazonEC2InstanceTypeInfo instanceTypeInfo : getData().getInstanceTypesInfo())
        {
            if (instanceTypeInfo.getName().equals(instanceTypeName)) return instanceTypeInfo;
        }

        return null;
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected String getPropertyName()
    {
        return messages.get("InstanceTypePropertyUpdater.Property.InstanceType.Name");
    }

    @Override
    protected List<Object> getNewPropertySelectorItems() throws Exception
    {
        List<Object> propertySelectorItems = new ArrayList<>();
        // A new list is built so the cached list in the shared data is not the one given to the
        // control.
        propertySelectorItems.addAll(getData().getInstanceTypesInfo());
        return propertySelectorItems;
    }

    @Override
    protected Object getNewPropertyValue() throws Exception
    {
        AmazonEC2InstanceTypeInfo instanceTypeInfo = getInstanceTypeInfo(getLoadCloudAgent().getInstanceType());
        // Example: an agent type missing from a list [a, b] selects a; an empty list keeps null,
        // which is then passed to setSelectedItem.
        if ((instanceTypeInfo == null) && (getData().getInstanceTypesInfo().size() > 0))
        {
            instanceTypeInfo = getData().getInstanceTypesInfo().get(0);
        }
        return instanceTypeInfo;
    }

    //---------------------------------------------------------------------------------------------
}
