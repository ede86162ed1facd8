/*
 * A scenario seen as an indexed list of targets, read by count and position.
 */
package com.welvitro.load.script;

public interface LoadUIScenario {
	int getTargetCount();

	LoadUITarget getTarget( int index );
}
