package com.eviware.loadui.api.events;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

/**
 * Base of the bus messages about one test case target: the runner component that runs it, the
 * test case, the think time between its steps and the scenario (canvas) it belongs to.
 */
public abstract class AbstractTestCaseEvent
{
	/**
	 * Id of the runner component that runs the test case.
	 */
	private final String componentId;
	private final WsdlTestCase testCase;
	private final long thinkTime;
	/**
	 * Id of the scenario (canvas) the runner belongs to.
	 */
	private final String canvasId;

	/**
	 * All four values are stored as given; nothing is checked or copied.
	 */
	protected AbstractTestCaseEvent( String componentId, WsdlTestCase testCase, long thinkTime, String canvasId )
	{
		this.componentId = componentId;
		this.testCase = testCase;
		this.thinkTime = thinkTime;
		this.canvasId = canvasId;
	}

	public String getComponentId()
	{
		return componentId;
	}

	public WsdlTestCase getTestCase()
	{
		return testCase;
	}

	public long getThinkTime()
	{
		return thinkTime;
	}

	public String getCanvasId()
	{
		return canvasId;
	}
}
