package com.welvitro.load.facade;

/**
 * One failure of an assertion during a run: which assertion, when, and the message.
 */
public class AssertionFailure {
	private final String assertionId;
	/**
	 * Kept as the text it was given; it is never parsed or checked here.
	 */
	private final String timeStamp;
	private final String errorMsg;

	/**
	 * All three values are fixed once the failure is built.
	 */
	public AssertionFailure( String assertionId, String timeStamp, String errorMsg ) {
		this.assertionId = assertionId;
		this.timeStamp = timeStamp;
		this.errorMsg = errorMsg;
	}

	public String getAssertionId() {
		return assertionId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
