/*
 * Notifies that a test case was added to a component, passing the component id, WsdlTestCase and
 * canvas id up to AbstractTestCaseEvent.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.loadui.api.events.AbstractTestCaseEvent;
import com.eviware.soapui.events.loadui.LoadUINotification;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class TestCaseAddedNotification extends AbstractTestCaseEvent implements LoadUINotification {
    public TestCaseAddedNotification(final String componentId, final WsdlTestCase testCase, final String canvasId) {
        // Passes 0L in the slot where TestCaseUpdateNotification passes its think time.
        super(componentId, testCase, 0L, canvasId);
    }
}
