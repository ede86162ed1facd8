package com.welvitro.load.facade;

/**
 * Flow control over a run of targets in a scenario, from the initial target to the final one
 * (both inclusive), such as a loop.
 */
public interface LoadFlowContolItem extends ComponentReferencer {

	String getId();

	/**
	 * The first target of the run. It may also be the final target when the run holds one target.
	 */
	LoadTarget getInitialTarget();

	LoadTarget getFinalTarget();
}
