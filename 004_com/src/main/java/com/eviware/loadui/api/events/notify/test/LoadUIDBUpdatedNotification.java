/*
 * A LoadUINotification holding only a project id string, which the constructor stores unchecked
 * and getProjectId returns as given.
 */
package com.eviware.loadui.api.events.notify.test;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class LoadUIDBUpdatedNotification implements LoadUINotification {

    private String projectId;

    public LoadUIDBUpdatedNotification(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
