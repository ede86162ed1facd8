package com.welvitro.load.facade;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.welvitro.load.facade.ScenarioScheduler.SchedulerTimeUnit;

public class ScenarioSchedulerTest {

	@Test
	public void unitWrittenToTheSchedulerComponentReadsBack() {
		for( SchedulerTimeUnit unit : SchedulerTimeUnit.values() )
			assertEquals( unit, ScenarioScheduler.stringToTimeUnit( ScenarioScheduler.timeUnitToString( unit ) ) );
	}

	@Test
	public void minutesAreShownInSecondsButPercentStaysPercent() {
		ScenarioScheduler scheduler = new ScenarioScheduler();
		scheduler.setStartAt( 2L );
		scheduler.setDuration( 3L );
		scheduler.setTimeUnit( SchedulerTimeUnit.MINUTE );
		assertEquals( 120, scheduler.getStartAtInSeconds() );
		assertEquals( 180, scheduler.getDurationInSeconds() );
		scheduler.setTimeUnit( SchedulerTimeUnit.PERCENT );
		assertEquals( 2, scheduler.getStartAtInSeconds() );
	}

	@Test( expected = IllegalArgumentException.class )
	public void unknownUnitIsRefused() {
		ScenarioScheduler.stringToTimeUnit( "Fortnight" );
	}
}
