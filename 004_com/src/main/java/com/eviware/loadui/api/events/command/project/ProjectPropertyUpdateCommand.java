/*
 * Carries a property change for a ProjectItem as a LoadUICommand. The constructor stores the item,
 * the property name and the new value in final fields, and the getters return them as given, with
 * no checks for null.
 */
package com.eviware.loadui.api.events.command.project;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * LoadUICommand carrying a new value for a property of a ProjectItem.
 */
public class ProjectPropertyUpdateCommand implements LoadUICommand {
    private final ProjectItem projectItem;
    private final String propertyName;
    /**
     * Held as Object, so receivers must cast it.
     */
    private final Object newValue;

    public ProjectPropertyUpdateCommand(ProjectItem projectItem, String propertyName, Object newValue) {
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
