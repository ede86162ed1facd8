/*
 * Notifies that a test case on a component changed, forwarding the component id, WsdlTestCase,
 * think time and canvas id unchanged to AbstractTestCaseEvent. Unlike the added and removed
 * notifications, here the caller chooses the think time.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.loadui.api.events.AbstractTestCaseEvent;
import com.eviware.soapui.events.loadui.LoadUINotification;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class TestCaseUpdateNotification extends AbstractTestCaseEvent implements LoadUINotification {

    public TestCaseUpdateNotification(final String componentId, final WsdlTestCase testCase, final long thinkTime,
            final String canvasId) {
        super(componentId, testCase, thinkTime, canvasId);
    }
}
