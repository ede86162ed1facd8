/*
 * Property name strings. Each of the eight getters of LoadUISoapUIContext has one, written as the
 * getter name without "get" and starting lowercase, and there is an extra "empty" entry.
 */
package com.welvitro.load.script;

public class LoadUISoapUIContextPropertyNames {
	public static final String EMPTY = "empty";
	public static final String RESPONSE_SIZE = "responseSize";
	public static final String STATUS = "status";
	public static final String TIME_TAKEN = "timeTaken";
	public static final String WAIT_TIME = "waitTime";
	public static final String RUNNING_VU_COUNT = "runningVUCount";
	public static final String STATUS_CODE = "statusCode";
	public static final String RESPONSE = "response";
	public static final String REQUEST = "request";
}
