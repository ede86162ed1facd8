package com.welvitro.loadui.controller;

/**
 * Control over a starting or running load test, as the wait dialogs use it.
 */
public interface LoadUITestExecutionController {

	/**
	 * Asks the test to stop; it may finish at once or later.
	 */
	void cancel();

	/**
	 * True once the test has finished.
	 */
	boolean isCompleted();
}
