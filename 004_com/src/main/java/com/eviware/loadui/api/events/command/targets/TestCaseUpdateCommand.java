/*
 * Marks AbstractTestCaseEvent as a LoadUICommand. The constructor forwards the component id,
 * WsdlTestCase, think time and canvas id to the superclass unchanged and adds no state.
 */
package com.eviware.loadui.api.events.command.targets;

import com.eviware.loadui.api.events.AbstractTestCaseEvent;
import com.eviware.soapui.events.loadui.LoadUICommand;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class TestCaseUpdateCommand extends AbstractTestCaseEvent implements LoadUICommand {
    public TestCaseUpdateCommand( String componentId, WsdlTestCase testCase, long thinkTime, String canvasId ) {
        super(componentId, testCase, thinkTime, canvasId);
    }
}
