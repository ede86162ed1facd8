/*
 * Signals that the test steps of a test case changed, identifying the canvas, component and test
 * case by id strings set once in the constructor.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class TestStepsChangedNotification implements LoadUINotification {

    private String canvasId;
    private String testCaseId;
    private String componentId;

    /**
     * The argument order is canvasId, componentId, testCaseId, which differs from the field order,
     * so callers must pass the component id second.
     */
    public TestStepsChangedNotification(String canvasId, String componentId, String testCaseId) {
        this.canvasId = canvasId;
        this.testCaseId = testCaseId;
        this.componentId = componentId;
    }

    public String getCanvasId() {
        return canvasId;
    }

    public String getTestCaseId() {
        return testCaseId;
    }

    public String getComponentId() {
        return componentId;
    }
}
