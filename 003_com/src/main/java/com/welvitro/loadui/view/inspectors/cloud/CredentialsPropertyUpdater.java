/*
 * Fills a drop-down with the stored credential profiles and selects the agent's profile. The
 * agent's profile is looked up again by id in the shared list, so the selected object is one of
 * the listed items. If the profile is absent the first profile is chosen, and with no profiles the
 * selection is null.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.JLabel;

/**
 * Credentials property updater
 */
public class CredentialsPropertyUpdater extends DropDownPropertyUpdater
{
    private static final MessageSupport messages = MessageSupport.getMessages(CredentialsPropertyUpdater.class);

    public CredentialsPropertyUpdater(JLabel propertyLabel, LoadUIDropDownSelector<Object> propertyControl,
                                      PropertyUpdaterData propertyUpdaterData)
    {
        super(propertyLabel, propertyControl, propertyUpdaterData);
    }

    //---------------------------------------------------------------------------------------------

    @Nullable
    private LoadCloudCredentialProfile getCredentialProfile(String credentialProfileId)
    {
        // A null id returns null without scanning the list.
        if (credentialProfileId != null)
        {
            for (LoadCloudCredentialProfile credentialProfile : getData().getCredentialProfiles())
            {
                // Profiles are matched by id only, and the first match wins.
                if (credentialProfile.getId().equals(credentialProfileId)) return credentialProfile;
            }
        }

        return null;
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected String getPropertyName()
    {
        return messages.get("CredentialsPropertyUpdater.Property.Credentials.Name");
    }

    @Override
    protected List<Object> getNewPropertySelectorItems() throws Exception
    {
        List<Object> propertySelectorItems = new ArrayList<>();
        // Builds a fresh list rather than handing the cached list from the shared data to the
        // control.
        propertySelectorItems.addAll(getData().getCredentialProfiles());
        return propertySelectorItems;
    }

    @Override
    protected Object getNewPropertyValue() throws Exception
    {
        Object newPropertyValue = null;

        LoadCloudCredentialProfile credentialProfile = getLoadCloudAgent().getCredentialProfile();
        // Re-resolving by id swaps the agent's profile object for the matching instance in the
        // shared list, the same instances added as items; if the id is not listed the result
        // becomes null and the fallback below applies.
        if (credentialProfile != null) credentialProfile = getCredentialProfile(credentialProfile.getId());

        // Example: an agent profile with id p2 and a list [p1, p3] falls back to p1; an empty list
        // leaves the value null.
        if ((credentialProfile == null) && (getData().getCredentialProfiles().size() > 0))
        {
            credentialProfile = getData().getCredentialProfiles().get(0);
        }

        if (credentialProfile != null) newPropertyValue = credentialProfile;
        return newPropertyValue;
    }

    //---------------------------------------------------------------------------------------------

}
