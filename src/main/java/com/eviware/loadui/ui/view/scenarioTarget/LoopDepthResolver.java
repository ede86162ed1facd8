package com.eviware.loadui.ui.view.scenarioTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works out how deep loops nest, from the index of the first and last target of each loop. A loop
 * that holds no other loop is on level 1; a loop is one level above the highest loop it spans or
 * overlaps and that was ordered before it (shorter spans first), so no two loops that share
 * targets get the same level.
 */
public class LoopDepthResolver
{
	private static class Loop
	{
		final String id;
		final int start;
		final int end;
		int level;

		Loop( String id, int start, int end )
		{
			this.id = id;
			// Reversed indices are swapped, so start is never after end.
			this.start = Math.min( start, end );
			this.end = Math.max( start, end );
		}
	}

	private final List<Loop> loops = new ArrayList<>();
	private final Map<String, Integer> levels = new HashMap<>();

	public void addLoop( String id, int startTargetIndex, int finalTargetIndex )
	{
		loops.add( new Loop( id, startTargetIndex, finalTargetIndex ) );
	}

	public void orderLoops()
	{
		List<Loop> ordered = new ArrayList<>( loops );
		// Shortest span first. The sort is stable, so equal spans keep the order they were added
		// in.
		ordered.sort( ( a, b ) -> Integer.compare( a.end - a.start, b.end - b.start ) );
		levels.clear();
		for( int i = 0; i < ordered.size(); i++ )
		{
			Loop loop = ordered.get( i );
			loop.level = 1;
			for( int j = 0; j < i; j++ )
			{
				Loop inner = ordered.get( j );
				// A shared end target counts as overlap: 1..3 and 3..5 overlap. Example: 2..3,
				// 4..6 and 1..5 get levels 1, 1 and 2.
				if( inner.start <= loop.end && loop.start <= inner.end )
					loop.level = Math.max( loop.level, inner.level + 1 );
			}
			levels.put( loop.id, loop.level );
		}
	}

	public int getLoopLevel( String id )
	{
		Integer level = levels.get( id );
		// Returns 0 for an unknown id, or before orderLoops has run.
		return level == null ? 0 : level;
	}

	public int getMaxLoopLevel()
	{
		int max = 0;
		for( int level : levels.values() )
			max = Math.max( max, level );
		return max;
	}
}
