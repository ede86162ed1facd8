/*
 * A LoadUINotification holding only a project id string, set in the constructor and returned
 * unchanged by getProjectId.
 */
package com.eviware.loadui.api.events.notify.test;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class TestCompletedNotification implements LoadUINotification {

    private String projectId;

    public TestCompletedNotification(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
