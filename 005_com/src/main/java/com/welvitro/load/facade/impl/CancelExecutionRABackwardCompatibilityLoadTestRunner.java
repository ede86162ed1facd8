/*
 * Exposes a load test facade through the LoadTestRunner interface for reporting. Project, model
 * item, execution id and status come from the facade. Failure counts are read from named project
 * counters, and TPS and average time are read from the last execution's summary. Those two
 * statistics are computed once by generateStats and then cached until setStartTime clears the
 * cache. Most run-control members are inert: they return constants or null, or do nothing.
 */
package com.welvitro.load.facade.impl;

import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.LoadTest;
import com.eviware.soapui.model.testsuite.LoadTestExecutionStatus;
import com.eviware.soapui.model.testsuite.LoadTestRunner;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestRunContext;
import com.eviware.soapui.model.testsuite.TestRunnable;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CancelExecutionRABackwardCompatibilityLoadTestRunner implements LoadTestRunner
{

	private LoadTestFacade loadTestFacade;
	private long timeTaken;
	private long startTime;
	/**
	 * Cache flag for tps and averageTimeTaken. It is set by generateStats and cleared only by
	 * setStartTime.
	 */
	private boolean statsGenerated = false;
	private float averageTimeTaken = 0.0f, tps = 0.0f;

	public CancelExecutionRABackwardCompatibilityLoadTestRunner( LoadTestFacade loadTestFacade )
	{
		super();
		this.loadTestFacade = loadTestFacade;
	}

	@Override
	public int getRunningThreadCount()
	{
		return 0;
	}

	@Override
	public LoadTest getLoadTest()
	{
		return null;
	}

	@Override
	public boolean isRunningTestCase( TestCase testCase )
	{
		if( testCase == null )
			return false;
		// Every scenario's load targets are searched, and only test case targets are matched by
		// id. The method returns true at the first match.
		for( LoadScenario scenario : loadTestFacade.getScenarios() )
		{
			for( LoadTarget loadTarget : scenario.getLoadTargets() )
			{
				if( loadTarget instanceof TestCaseLoadTarget )
				{
					TestCaseLoadTarget testCaseLoadTarget = ( TestCaseLoadTarget ) loadTarget;
					if( testCase.getId().equals( testCaseLoadTarget.getTestCaseId() ) )
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public List<TestCase> getTestCaseLoadTarget()
	{
		List<TestCase> testCaseList = new ArrayList<TestCase>();

		for( LoadScenario scenario : loadTestFacade.getScenarios() )
		{
			for( LoadTarget loadTarget : scenario.getLoadTargets() )
			{

				if( loadTarget instanceof TestCaseLoadTarget )
				{
					TestCaseLoadTarget testCaseLoadTarget = ( TestCaseLoadTarget ) loadTarget;
					// A test case targeted by several scenarios is added once for each target, so
					// the list can hold duplicates.
					testCaseList.add( testCaseLoadTarget.getTestCase() );
				}
			}
		}

		return testCaseList;
	}

	@Override
	public float getProgress()
	{
		return 0;
	}

	@Override
	public boolean hasStopped()
	{
		return false;
	}

	@Override
	public Project getProject()
	{
		return loadTestFacade.getRAProject();
	}

	@Override
	public boolean isRunningProject( WsdlProject project )
	{
		if( project == null )
		{
			return false;
		}
		// A null project gives false before the facade's project is compared with equals.
		return loadTestFacade.getRAProject().equals( project );
	}

	@Override
	public ModelItem getModelItem()
	{
		return loadTestFacade.getLoadTestModelItem();
	}

	@Override
	public String getExecutionId()
	{
		Execution lastExecution = loadTestFacade.getLastExecution();
		if( lastExecution != null )
		{
			return lastExecution.getId();
		}
		else
		{
			return null;
		}
	}

	@Override
	public LoadTestExecutionStatus getExecutionStatus()
	{
		// Success requires both counters to be zero. For example, 0 failures and 2 assertion
		// failures gives FAILED.
		if( ( getFailuresCount() == 0 ) && ( getAssertionFailuresCount() == 0 ) )
		{
			return LoadTestExecutionStatus.SUCCESSFUL;
		}
		else
		{
			return LoadTestExecutionStatus.FAILED;
		}
	}

	private long getCounterValue( String id )
	{
		// The counter is looked up by name on the facade's project item, and its current value is
		// read.
		return loadTestFacade.getProjectItem().getCounter( id ).get();
	}

	@Override
	public long getFailuresCount()
	{
		return getCounterValue( "Failures" );
	}

	@Override
	public long getAssertionFailuresCount()
	{
		return getCounterValue( "Failed Assertions" );
	}

	@Override
	public long getTps()
	{
		generateStats();
		// The float total is rounded to a long, so 12.5 gives 13.
		return Math.round( tps );
	}

	@Override
	public long getVUno()
	{
		return loadTestFacade.getLastSessionMaxVU();
	}

	@Override
	public long getAverageTimeTaken()
	{
		generateStats();
		return Math.round( averageTimeTaken );
	}

	@Override
	public long getTargetExecutionCount()
	{
		return getCounterValue( "Test case runs" );
	}

	@SuppressWarnings( { "unchecked" } )
	public void generateStats()
	{
		// The flag is set before any early return. A missing execution or summary therefore caches
		// zeros until setStartTime resets it.
		if( statsGenerated )
			return;
		statsGenerated = true;
		tps = 0;
		averageTimeTaken = 0;

		Execution lastExecution = loadTestFacade.getLastExecution();
		if( lastExecution == null )
			return;
		ExecutionSummary projectExecutionSummary = lastExecution.loadExecutionSummary();
		if( projectExecutionSummary == null )
			return;

		List<Float> averageValues = new ArrayList<Float>();
		ExecutionSummaryChapter projectChapter = projectExecutionSummary.getProjectChapter();
		for( ExecutionSummaryChapter scenarioChapter : projectChapter.getChapters().values() )
		{
			// Each scenario chapter is read for its COMPONENTS sub-chapter. Each component there
			// supplies a SUMMARY map, whose median and tps values are parsed from their string
			// form.
			ExecutionSummaryChapter componentsChapter = scenarioChapter.getChapter( "COMPONENTS" );
			for( ExecutionSummaryChapter summaryChapter : componentsChapter.getChapters().values() )
			{
				Map<String, Object> statistics = ( Map<String, Object> ) summaryChapter
						.getObject( "SUMMARY" );
				averageValues.add( Float.parseFloat( statistics.get( "median" ).toString() ) );
				// TPS is summed across all components of all scenarios. For example, 40 and 60
				// give 100.
				tps += Float.parseFloat( statistics.get( "tps" ).toString() );
			}
		}
		// With no components, averageTimeTaken stays at the zero set above.
		if( averageValues.size() == 0 )
			return;
		// The result is the plain mean of the component medians, with no weighting. For example,
		// medians of 100, 200 and 300 give (100+200+300)/3 = 200.
		averageTimeTaken = averageValues.get( 0 );
		for( int pos = 1; pos < averageValues.size(); pos++ )
		{
			averageTimeTaken += averageValues.get( pos );
		}

		averageTimeTaken /= averageValues.size();
	}

	@Override
	public Status getStatus()
	{
		Execution lastExecution = loadTestFacade.getLastExecution();
		// Status depends only on whether an execution exists: none gives CANCELED, and any
		// execution gives FINISHED.
		if( lastExecution == null )
		{
			return Status.CANCELED;
		}
		else
		{
			return Status.FINISHED;
		}
	}

	@Override
	public void start( boolean async )
	{
	}

	@Override
	public void setTimeTaken( long timeTaken )
	{
		this.timeTaken = timeTaken;
	}

	@Override
	public long getTimeTaken()
	{
		return timeTaken;
	}

	@Override
	public long getStartTime()
	{
		return startTime;
	}

	@Override
	public void setStartTime( long startTime )
	{
		this.startTime = startTime;
		// Clearing the flag makes the next getTps or getAverageTimeTaken call recompute from the
		// current last execution.
		statsGenerated = false;
	}

	@Override
	public Status waitUntilFinished()
	{
		return null;
	}

	@Override
	public void cancel( String reason )
	{
		// The reason is ignored, and only the facade's stopTest is called.
		loadTestFacade.stopTest();
	}

	@Override
	public void fail( String reason )
	{
	}

	@Override
	public String getReason()
	{
		return null;
	}

	@Override
	public TestRunContext getRunContext()
	{
		return null;
	}

	@Override
	public TestRunnable getTestRunnable()
	{
		return null;
	}

	@Override
	public boolean isRunning()
	{
		return false;
	}

}
