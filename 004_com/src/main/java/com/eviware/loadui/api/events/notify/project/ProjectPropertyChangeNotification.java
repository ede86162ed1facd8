/*
 * Reports one changed project property as a LoadUINotification. It holds the project item, the
 * property name and its new value in final fields set by the constructor.
 */
package com.eviware.loadui.api.events.notify.project;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.soapui.events.loadui.LoadUINotification;

/**
 * Notification that a property of a project has been changed
 */
public class ProjectPropertyChangeNotification implements LoadUINotification {
    private final ProjectItem projectItem;
    private final String propertyName;
    /**
     * Declared as Object, so the receiver chooses the concrete type from propertyName; null passes
     * through unchecked.
     */
    private final Object newValue;

    public ProjectPropertyChangeNotification(ProjectItem projectItem, String propertyName, Object newValue) {
        this.projectItem = projectItem;
        this.propertyName = propertyName;
        this.newValue = newValue;
    }

    public ProjectItem getProjectItem() {
        return projectItem;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getNewValue() {
        return newValue;
    }

}
