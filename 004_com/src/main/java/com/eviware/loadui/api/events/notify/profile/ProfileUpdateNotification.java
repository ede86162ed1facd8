/*
 * Wraps a whole updated LoadProfile in a LoadUINotification, so receivers get the new profile
 * itself rather than one changed property. The reference is final and set once.
 */
package com.eviware.loadui.api.events.notify.profile;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadProfile;

/**
 * Notification carrying an updated profile
 */
public class ProfileUpdateNotification implements LoadUINotification {

    private final LoadProfile newProfile;

    public ProfileUpdateNotification(LoadProfile loadProfile) {
        newProfile = loadProfile;
    }

    public LoadProfile getNewProfile() {
        return newProfile;
    }
}
