package com.eviware.loadui.util.statistics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatisticNameFormatterTest
{
	@Test
	public void storedNamesBecomeWordsAndOtherNamesStay()
	{
		assertEquals( "90th Percentile", StatisticNameFormatter.format( "PERCENTILE_90TH" ) );
		assertEquals( "Per Second", StatisticNameFormatter.format( "PER_SECOND" ) );
		assertEquals( "Standard Deviation", StatisticNameFormatter.format( "STD_DEV" ) );
		assertEquals( "TPS", StatisticNameFormatter.format( "TPS" ) );
		assertEquals( "main", StatisticNameFormatter.format( "main" ) );
		assertEquals( "Login: Time Taken", StatisticNameFormatter.format( "Login: Time Taken" ) );
	}
}
