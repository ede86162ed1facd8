/*
 * Notifies that a test case was removed from a component, handing the component id, WsdlTestCase
 * and canvas id up to AbstractTestCaseEvent.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.loadui.api.events.AbstractTestCaseEvent;
import com.eviware.soapui.events.loadui.LoadUINotification;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class TestCaseRemovedNotification extends AbstractTestCaseEvent implements LoadUINotification {
    public TestCaseRemovedNotification(final String componentId, final WsdlTestCase testCase, final String canvasId) {
        // The third argument is fixed at 0L, where TestCaseUpdateNotification supplies a think
        // time.
        super(componentId, testCase, 0L, canvasId);
    }
}
