/*
 * Reports one changed property of a load profile as a LoadUINotification. It pairs the profile
 * with its scene item, the property name and the new value. All four fields are final and are set
 * once by the constructor.
 */
package com.eviware.loadui.api.events.notify.profile;

import com.eviware.loadui.api.model.SceneItem;
import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadProfile;

/**
 * Notification that a property of a profile has been changed
 */
public class ProfilePropertyChangeNotification implements LoadUINotification {

    private final LoadProfile profile;
    private final SceneItem sceneItem;
    private final String propertyName;
    /**
     * Typed as Object, so a receiver must work out from propertyName which type to cast to.
     */
    private final Object newValue;

    public ProfilePropertyChangeNotification(LoadProfile loadProfile, SceneItem sceneItem, String propertyName, Object newValue) {
        this.profile = loadProfile;
        this.sceneItem = sceneItem;
        this.propertyName = propertyName;
        this.newValue = newValue;
    }

    public LoadProfile getProfile() {
        return profile;
    }

    public SceneItem getSceneItem() {
        return sceneItem;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getNewValue() {
        return newValue;
    }
}
