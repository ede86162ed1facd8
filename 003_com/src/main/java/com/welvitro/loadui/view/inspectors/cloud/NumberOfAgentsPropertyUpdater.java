/*
 * Shows the agent's number-of-agents setting in a long-valued picker, read fresh from the agent on
 * each update and converted through its text form by the base class.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.loadui.view.LoadUILongPropertyPicker;

import javax.swing.JLabel;

/**
 * Number of agents property updater
 */
public class NumberOfAgentsPropertyUpdater extends IntegerPropertyUpdater
{
    private static final MessageSupport messages = MessageSupport.getMessages(NumberOfAgentsPropertyUpdater.class);

    public NumberOfAgentsPropertyUpdater(JLabel propertyLabel, LoadUILongPropertyPicker propertyControl,
                                         PropertyUpdaterData propertyUpdaterData)
    {
        super(propertyLabel, propertyControl, propertyUpdaterData);
    }

    @Override
    protected String getPropertyName()
    {
        return messages.get("NumberOfAgentsPropertyUpdater.Property.NumberOfAgents.Name");
    }

    @Override
    protected Object getNewPropertyValue() throws Exception
    {
        // Returned as is; this updater applies no bounds to the value.
        return getLoadCloudAgent().getNumberOfAgents();
    }
}
