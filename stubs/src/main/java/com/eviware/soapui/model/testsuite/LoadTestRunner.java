// Stand-in for the host application's runner of a load test, as older load-test scripts see it: threads,
// progress, counts and times of the run.
package com.eviware.soapui.model.testsuite;

import java.util.List;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;

public interface LoadTestRunner extends TestRunner
{
	int getRunningThreadCount();

	LoadTest getLoadTest();

	boolean isRunningTestCase( TestCase testCase );

	List<TestCase> getTestCaseLoadTarget();

	float getProgress();

	boolean hasStopped();

	Project getProject();

	boolean isRunningProject( WsdlProject project );

	ModelItem getModelItem();

	String getExecutionId();

	LoadTestExecutionStatus getExecutionStatus();

	long getFailuresCount();

	long getAssertionFailuresCount();

	long getTps();

	long getVUno();

	long getAverageTimeTaken();

	long getTargetExecutionCount();

	void setTimeTaken( long timeTaken );

	void setStartTime( long startTime );
}
