package com.welvitro.load.facade.impl.targets;

import java.util.ArrayList;
import java.util.List;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.welvitro.load.facade.ComponentReferencer;
import com.welvitro.load.facade.LoadTarget;

/**
 * A target that runs a host test case, in the scene of one scenario, with a think time between
 * its test steps. Its id is the id of the runner component it is written to (empty until the
 * scene has been built).
 */
public class TestCaseLoadTarget implements LoadTarget, ComponentReferencer {
	public static final String TESTCASE_TARGET_TYPE = "TestCase";

	private WsdlTestCase testCase;
	private final String sceneId;
	private String componentId;
	private long thinkTime = 0;
	/**
	 * Never null: updateTestSteps puts a new list here, which is empty when there is no test case.
	 */
	private List<TestStep> testSteps = new ArrayList<>();

	public TestCaseLoadTarget( WsdlTestCase testCase, String sceneId, String componentId ) {
		this.testCase = testCase;
		this.sceneId = sceneId;
		this.componentId = componentId;
		// The steps are read at once, so getTestSteps is filled from the start.
		updateTestSteps();
	}

	@Override
	public String getId() {
		// The id is the component id, so setComponentId changes the id as well.
		return componentId;
	}

	@Override
	public String getComponentId() {
		return componentId;
	}

	@Override
	public void setComponentId( String componentId ) {
		this.componentId = componentId;
	}

	@Override
	public String getType() {
		return TESTCASE_TARGET_TYPE;
	}

	@Override
	public String getLabel() {
		// Null rather than an exception while no test case is set.
		return testCase == null ? null : testCase.getLabel();
	}

	public String getName() {
		return testCase == null ? null : testCase.getName();
	}

	public String getTestCaseName() {
		return getName();
	}

	public String getSceneId() {
		return sceneId;
	}

	public WsdlTestCase getTestCase() {
		return testCase;
	}

	public String getTestCaseId() {
		return testCase == null ? null : testCase.getId();
	}

	/**
	 * Points the target at another test case (null when the test case was removed).
	 */
	public void setupTestCase( WsdlTestCase testCase ) {
		this.testCase = testCase;
		// The steps are read again so that they match the new test case.
		updateTestSteps();
	}

	/**
	 * The think time between test steps, in ms.
	 */
	public long getThinkTime() {
		return thinkTime;
	}

	public void setThinkTime( long thinkTime ) {
		this.thinkTime = thinkTime;
	}

	/**
	 * The test steps as last read by updateTestSteps.
	 */
	public List<TestStep> getTestSteps() {
		return testSteps;
	}

	/**
	 * Reads the test case's steps again.
	 */
	public void updateTestSteps() {
		List<TestStep> steps = new ArrayList<>();
		if( testCase != null && testCase.getTestStepList() != null )
			steps.addAll( testCase.getTestStepList() );
		// The list is swapped, not cleared, so a list handed out earlier keeps the old steps.
		testSteps = steps;
	}
}
