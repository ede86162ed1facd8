package com.welvitro.load.facade;

/**
 * Something a scenario sends load to, such as a test case. Targets are told apart by their id;
 * the type names the kind of target.
 */
public interface LoadTarget {

	/**
	 * Compared by getTargetIndex, so two targets with the same id count as one.
	 */
	String getId();

	String getLabel();

	String getType();
}
