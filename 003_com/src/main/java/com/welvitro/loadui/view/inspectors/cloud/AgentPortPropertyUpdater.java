/*
 * Shows the cloud agent's port in a long-valued picker: the base class's update cycle calls this
 * updater's getNewPropertyValue and converts the result through its text form to a Long. The
 * property name is used only in error messages.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.loadui.view.LoadUILongPropertyPicker;

import javax.swing.JLabel;

/**
 * Agent port property updater
 */
public class AgentPortPropertyUpdater extends IntegerPropertyUpdater {
    private static final MessageSupport messages = MessageSupport.getMessages(AgentPortPropertyUpdater.class);

    public AgentPortPropertyUpdater(JLabel propertyLabel, LoadUILongPropertyPicker propertyControl, PropertyUpdaterData propertyUpdaterData) {
        super(propertyLabel, propertyControl, propertyUpdaterData);
    }

    @Override
    protected String getPropertyName() {
        return messages.get("AgentPortPropertyUpdater.Property.AgentPort.Name");
    }

    @Override
    protected Object getNewPropertyValue() throws Exception {
        // The port is read from the agent on each update rather than taken from the shared cached
        // data.
        return getLoadCloudAgent().getPort();
    }
}
