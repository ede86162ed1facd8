/*
 * A LoadUINotification carrying a list of ScenarioTestStepStatistic entries together with the
 * project id they belong to.
 */
package com.eviware.loadui.api.events.notify.test;

import com.eviware.soapui.events.loadui.LoadUINotification;

import java.util.List;

public class TestStepStatisticUpdate implements LoadUINotification {
    private List<ScenarioTestStepStatistic> stepStatistics;
    private String projectId;

    public TestStepStatisticUpdate(List<ScenarioTestStepStatistic> scenarioStepStatistics, String projectId) {
        this.stepStatistics = scenarioStepStatistics;
        this.projectId = projectId;
    }

    /**
     * Returns the same list reference the constructor received, so changes made through either
     * side are seen by the other.
     */
    public List<ScenarioTestStepStatistic> getStatistics() {
        return stepStatistics;
    }

    public String getProjectId() {
        return projectId;
    }
}
