/*
 * Checks the levels the resolver gives after orderLoops. A loop ranks one level above the loops it
 * spans or overlaps, a loop that spans or overlaps none ranks 1, and an unknown name reads 0.
 */
package com.eviware.loadui.ui.view.scenarioTarget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoopDepthResolverTest
{
	@Test
	public void aLoopIsOneLevelAboveTheLoopsItSpansOrOverlaps()
	{
		LoopDepthResolver resolver = new LoopDepthResolver();
		resolver.addLoop( "outer", 0, 5 );
		resolver.addLoop( "inner", 1, 2 );
		resolver.addLoop( "apart", 4, 4 );
		// Its end comes before its start, yet it still overlaps inner (1 to 2) and so ranks 2;
		// outer spans all the others and ranks 3, which is also the maximum.
		resolver.addLoop( "reversed", 3, 1 );
		resolver.orderLoops();

		assertEquals( 1, resolver.getLoopLevel( "inner" ) );
		assertEquals( 1, resolver.getLoopLevel( "apart" ) );
		assertEquals( 2, resolver.getLoopLevel( "reversed" ) );
		assertEquals( 3, resolver.getLoopLevel( "outer" ) );
		assertEquals( 3, resolver.getMaxLoopLevel() );
		assertEquals( 0, resolver.getLoopLevel( "unknown" ) );
	}
}
