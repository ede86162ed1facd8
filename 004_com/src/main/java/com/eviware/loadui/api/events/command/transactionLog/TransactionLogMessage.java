/*
 * Wraps one transaction log payload: a message kind saying whether the arguments describe COLUMNS
 * or ITEMS, plus the raw varargs array given at construction. The string constants are shared
 * column and key names for those payloads; this class does not read them.
 */
package com.eviware.loadui.api.events.command.transactionLog;

import com.eviware.soapui.events.loadui.LoadUIMessage;

public class TransactionLogMessage implements LoadUIMessage
{
	public static final String FAKE_STATUS_COLUMN_ID = "HTTP Status";
	public static final String FAKE_REQUEST_COLUMN_ID = "Request";
	public static final String FAKE_RESPONSE_COLUMN_ID = "Response";
	public static final String TIMESTAMP = "Timestamp";
	public static final String ID = "ID";
	public static final String STATUS = "Status";
	public static final String TRIGGER_TIMESTAMP = "TriggerTimestamp";
	public static final String TIME_TAKEN = "TimeTaken";
	public static final String CURRENTLY_RUNNING = "CurrentlyRunning";
	public static final String BYTES = "Bytes";
	public static final String WAIT_TIME = "_wait_time_";
	public static final String SOAPUI_CONTEXT = "soapui_context";

	private LogMessageType messageType;
	/**
	 * The varargs array is stored and handed back by getArgs without copying, so changes made
	 * through either side show in both; a call with no extra arguments gives an empty array.
	 */
	private Object args[];

	public enum LogMessageType
	{
		COLUMNS, ITEMS
	};

	/*
	 * Getters
	 */
	public LogMessageType getMessageType()
	{
		return messageType;
	}

	public TransactionLogMessage( LogMessageType messageType, Object... args )
	{
		this.messageType = messageType;
		this.args = args;
	}

	public Object[] getArgs()
	{
		return args;
	}
}
