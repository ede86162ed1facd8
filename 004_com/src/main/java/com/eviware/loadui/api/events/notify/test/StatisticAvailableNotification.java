/*
 * A LoadUINotification pairing a project id with a StatisticsAvailableResult. The constructor
 * stores both by reference and the getters return them unchanged.
 */
package com.eviware.loadui.api.events.notify.test;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.StatisticsAvailableResult;

public class StatisticAvailableNotification implements LoadUINotification {

    private String projectId;

    private StatisticsAvailableResult result;

    public StatisticAvailableNotification(String projectId, StatisticsAvailableResult result) {
        this.projectId = projectId;
        this.result = result;
    }


    public String getProjectId() {
        return projectId;
    }

    /**
     * Returns the result field, although the getter's name differs from the field's name.
     */
    public StatisticsAvailableResult getStatisticAvailable() {
        return result;
    }
}
