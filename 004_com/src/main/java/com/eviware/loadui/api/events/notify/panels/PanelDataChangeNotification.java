/*
 * Carries the id of a project and the name of a panel whose data changed, as a LoadUINotification.
 * The constructor sets both strings, and the class then only reads them through getters.
 */
package com.eviware.loadui.api.events.notify.panels;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class PanelDataChangeNotification implements LoadUINotification {
    private String projectId;
    private String panelName;

    public PanelDataChangeNotification(String projectId, String panelName) {
        this.projectId = projectId;
        this.panelName = panelName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getPanelName() {
        return panelName;
    }

}
