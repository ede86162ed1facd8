/*
 * Defines the update cycle shared by the cloud agent property controls: updateProperty disables
 * the controls, calls the subclass's updateUI and then re-enables them, but only for regular
 * updates. During initialization the controls are left untouched. Subclasses supply the property
 * name, the new value and how it reaches the UI. They read agent and EC2 data through a
 * PropertyUpdaterData that several updaters can share. A failed update is never thrown to the
 * caller; it becomes a message in the shared error set.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;

import java.util.Set;

import javax.swing.JLabel;

/**
 * Base cloud agent property updater
 */
public abstract class BasePropertyUpdater
{
    private static final MessageSupport messages = MessageSupport.getMessages(BasePropertyUpdater.class);

    private final JLabel propertyLabel;
    /**
     * Shared by all updaters built with it; holds the agent, the EC2 provider, the initializing
     * flag and the error set.
     */
    private final PropertyUpdaterData data;

    //---------------------------------------------------------------------------------------------

    public BasePropertyUpdater(JLabel propertyLabel, PropertyUpdaterData data)
    {
        this.propertyLabel = propertyLabel;
        this.data = data;
    }

    //---------------------------------------------------------------------------------------------

    protected abstract String getPropertyName();

    protected abstract Object getNewPropertyValue() throws Exception;

    protected abstract void updateUI() throws Exception;

    //---------------------------------------------------------------------------------------------

    public JLabel getPropertyLabel()
    {
        return propertyLabel;
    }

    //---------------------------------------------------------------------------------------------

    protected PropertyUpdaterData getData()
    {
        return data;
    }

    protected LoadAmazonAgentImpl getLoadCloudAgent()
    {
        return data.getLoadCloudAgent();
    }

    protected AmazonEC2Provider getAmazonEC2()
    {
        return getData().getAmazonEC2();
    }

    public boolean isRegularUpdate()
    {
        return getData().isRegularUpdate();
    }

    protected Set<String> getErrorList()
    {
        return data.getErrorList();
    }

    //---------------------------------------------------------------------------------------------

    protected void disableControls()
    {
        propertyLabel.setEnabled(false);
    }

    protected void enableControls()
    {
        propertyLabel.setEnabled(true);
    }

    //---------------------------------------------------------------------------------------------

    public void updateProperty()
    {
        // Re-enabling in the finally block keeps the controls usable even when updateUI throws.
        if (isRegularUpdate()) disableControls();
        try
        {
            updateUI();
        }
        catch (Exception exception)
        {
            // The message combines this updater's property name with the exception text; because
            // the error list is a Set, an identical message added twice is kept once.
            getErrorList().add(messages.get("PropertyUpdater.Error.UnableToUpdateProperty",
                    getPropertyName(), exception.getMessage()));
        }
        finally
        {
            if (isRegularUpdate()) enableControls();
        }
    }

    //---------------------------------------------------------------------------------------------
}
