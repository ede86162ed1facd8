/*
 * Opens the sample project in a fresh workspace, adds assertions to its load test's first
 * scenario, saves, reopens, and checks that the reopened assertions keep their owner, label, range
 * and flags. The reopened test is then started from its facade under a short limit. The
 * runner-level assertion, which no run can meet, must fail and stop the run, and its failures must
 * be counted on the scenario's scene and by the compatibility runner. Saving once more must not
 * duplicate the assertions. A second test clones the load test and expects both assertions to be
 * rebound to the clone's scenario and runner ids and to its statistic holders.
 */
package com.welvitro.load.facade.impl.assertions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.impl.LoadUINGTestCloner;
import com.eviware.loadui.test.LoopbackServer;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.assertion.RangeConstraint;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.tools.LoadTestRunner;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.CancelExecutionRABackwardCompatibilityLoadTestRunner;
import com.welvitro.load.impl.LoadUITestUtils;

/**
 * Assertions of a load test are saved with the project and made again when it is opened: the reopened
 * ones are checked in a run (a disabled one is not; the checks and failures are counted) and stored once, and a
 * copy of the test keeps them on its own scene and runner.
 */
public class AssertionsSavedTest
{
	@ClassRule
	public static final TemporaryFolder folder = new TemporaryFolder();

	@ClassRule
	public static final LoopbackServer server = new LoopbackServer();

	@BeforeClass
	public static void startRunner() throws Exception
	{
		// Set before the runner is created, so the runner's data directory is inside the temporary
		// folder.
		System.setProperty( "ready.dataDir", folder.newFolder( "data" ).getPath() );
		LoadTestRunner.createRunner();
	}

	@Test
	public void reopenedAssertionsAreCheckedInARun() throws Exception
	{
		LoadTestFacade facade = facade( open( sample() ) );
		LoadScenario scenario = facade.getScenarios().get( 0 );
		// The first load target's id makes the first assertion runner-level; a null in its place,
		// below, makes a scenario-level one.
		String runnerId = scenario.getLoadTargets().get( 0 ).getId();
		// no time can be taken in less than no time
		scenario.addAssertion( new AssertionOwner( scenario.getId(), runnerId ), "Time Taken", "AVERAGE", new Tolerance( 1,
				0 ), new RangeConstraint( -2, -1 ), "Impossible", true, true, true );
		// Added with its flags off and then disabled, so the reopened copy must read disabled and
		// must not fail in the run.
		scenario.addAssertion( new AssertionOwner( scenario.getId(), null ), "Time Taken", "AVERAGE", new Tolerance( 1, 0 ),
				new RangeConstraint( -2, -1 ), "Switched off", false, false, true ).setEnabled( false );
		File saved = folder.newFile( "saved.xml" );
		// Saved from the facade's project and then opened in a new workspace, so every assertion
		// checked below is rebuilt from the file.
		facade.getRAProject().saveIn( saved );

		WsdlProject reopened = open( saved );
		LoadTestFacade reopenedFacade = facade( reopened );
		List<LoadAssertion> assertions = reopenedFacade.getAssertions();
		// They read back in the order they were added: the runner assertion first, the disabled
		// scenario assertion second.
		assertEquals( 2, assertions.size() );
		LoadAssertion impossible = assertions.get( 0 ), switchedOff = assertions.get( 1 );
		assertTrue( impossible.belongs( new AssertionOwner( scenario.getId(), runnerId ) ) );
		assertEquals( "Impossible", impossible.getLabel() );
		// The range's upper end of -1 comes back exactly, with zero difference allowed.
		assertEquals( -1, impossible.getConstraint().getMax(), 0 );
		assertTrue( impossible.getStopTestOnFailure() && impossible.isIsCustomAssertionName() );
		assertFalse( switchedOff.isEnabled() );

		// the editor's Run (the command line runs a copy of its own, with assertions of its own)
		System.setProperty( "target", server.url() );
		// A limit of 3 on the timer counter; the failing assertion must end the run before this
		// limit.
		reopenedFacade.getProjectItem().setLimit( CanvasItem.TIMER_COUNTER, 3 );
		reopenedFacade.startTest();
		// Polls up to 100 times at 100 ms each, so it waits at most 10 seconds for the run to end.
		for( int i = 0; i < 100 && reopenedFacade.isRunning(); i++ )
			Thread.sleep( 100 );
		assertTrue( impossible.getFailed() );
		assertFalse( switchedOff.getFailed() );
		// its failures are the run's (for the runner's report), and it stopped the run before its limit
		assertEquals( impossible.getAssertionId(), reopenedFacade.getAssertionFailures().get( 0 ).getAssertionId() );
		// A length under 3000 is taken as the run ending before the limit set above.
		assertTrue( reopenedFacade.getLastExecution().getLength() < 3000 );
		// its checks (each a failure) counted on its scene and project, under the names the summaries and the
		// host's runner read
		long failures = reopenedFacade.getAssertionFailures().size();
		// Every check in this run is a failure, so the scene's assertion counter must equal the
		// number of failures.
		assertEquals( failures, reopenedFacade.getScenarios().get( 0 ).getSceneItem().getCounter(
				CanvasItem.ASSERTION_COUNTER ).get() );
		// The compatibility runner wraps the facade and must report the same count the host's
		// runner reads.
		assertEquals( failures, new CancelExecutionRABackwardCompatibilityLoadTestRunner( reopenedFacade )
				.getAssertionFailuresCount() );

		// read, not written again
		File savedAgain = folder.newFile( "saved-again.xml" );
		reopened.saveIn( savedAgain );
		// Still 2 after the reopened project is saved and that file opened: assertions already
		// read from the file are not written a second time.
		assertEquals( 2, facade( open( savedAgain ) ).getAssertions().size() );
	}

	@Test
	public void aCopyKeepsTheAssertionsOnItsOwnHolders() throws Exception
	{
		WsdlProject project = open( sample() );
		LoadTestModelItem original = project.getLoadUITestList().get( 0 );
		LoadScenario scenario = facade( project ).getScenarios().get( 0 );
		scenario.addAssertion( new AssertionOwner( scenario.getId(), scenario.getLoadTargets().get( 0 ).getId() ),
				"Time Taken", "AVERAGE", new Tolerance( 1, 0 ), new RangeConstraint( 0, 500 ), "Runner", false, false, true );
		scenario.addAssertion( new AssertionOwner( scenario.getId(), null ), "Time Taken", "AVERAGE", new Tolerance( 1, 0 ),
				new RangeConstraint( 0, 500 ), "Scenario", false, false, true );

		// Clones the test into the same project under the name Clone.
		LoadTestModelItem clone = LoadUINGTestCloner.CloneLoadTest( project, original, "Clone" );
		LoadScenario copy = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( clone ).getLoadTestFacade()
				.getScenarios().get( 0 );
		List<LoadAssertion> assertions = copy.getLoadTestFacade().getAssertions();
		assertEquals( 2, assertions.size() );
		String copyRunnerId = copy.getLoadTargets().get( 0 ).getId();
		// The owner now names the copy's scenario and runner ids, not the original's.
		assertTrue( assertions.get( 0 ).belongs( new AssertionOwner( copy.getId(), copyRunnerId ) ) );
		// The statistic holder is the copy's own runner component, the same object found by its id
		// on the copy's scene.
		assertSame( copy.getSceneItem().getComponentById( copyRunnerId ), assertions.get( 0 ).getStatistic()
				.getStatisticVariable().getStatisticHolder() );
		assertTrue( assertions.get( 1 ).belongs( new AssertionOwner( copy.getId(), null ) ) );
		// The scenario-level assertion reads from the copy's scene item itself.
		assertSame( copy.getSceneItem(), assertions.get( 1 ).getStatistic().getStatisticVariable().getStatisticHolder() );
	}

	private static File sample() throws Exception
	{
		// Each call gets its own file so saves never touch the resource. REPLACE_EXISTING is
		// needed because createTempFile has already made the empty file, and Files.copy would
		// otherwise refuse to overwrite it.
		File copy = File.createTempFile( "sample", ".xml", folder.getRoot() );
		Files.copy( AssertionsSavedTest.class.getResourceAsStream( "/com/eviware/loadui/cmd/sample-project.xml" ),
				copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING );
		return copy;
	}

	private static WsdlProject open( File file ) throws Exception
	{
		// A new workspace on each call, so a reopened project is built from the file rather than
		// shared with the project that saved it.
		return new WorkspaceImpl().importProject( file.getPath() );
	}

	private static LoadTestFacade facade( WsdlProject project )
	{
		return BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( project.getLoadUITestList().get( 0 ) )
				.getLoadTestFacade();
	}
}
