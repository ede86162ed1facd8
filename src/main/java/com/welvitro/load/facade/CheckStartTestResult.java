package com.welvitro.load.facade;

/**
 * The answer to whether a test may start, with the message to show when it may not (or a notice
 * when it may).
 */
public class CheckStartTestResult {
	private final boolean allowStart;
	private final String message;

	/**
	 * Both values are fixed once built. The message is shown whether or not the start is allowed.
	 */
	public CheckStartTestResult( boolean allowStart, String message ) {
		this.allowStart = allowStart;
		this.message = message;
	}

	public boolean getAllowStart() {
		return allowStart;
	}

	public String getMessage() {
		return message;
	}
}
