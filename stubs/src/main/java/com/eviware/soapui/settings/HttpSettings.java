// Stand-in for the host application's HttpSettings (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.settings;

public class HttpSettings
{
	public static final String AUTHENTICATE_PREEMPTIVELY = "AUTHENTICATE_PREEMPTIVELY";
	public static final String CLOSE_CONNECTIONS = "CLOSE_CONNECTIONS";
	public static final String LEAVE_MOCKENGINE = "LEAVE_MOCKENGINE";
	public static final String HTTP_VERSION = "HTTP_VERSION";
	public static final String USER_AGENT = "USER_AGENT";
	public static final String REQUEST_COMPRESSION = "REQUEST_COMPRESSION";
	public static final String RESPONSE_COMPRESSION = "RESPONSE_COMPRESSION";
	public static final String CHUNKING_THRESHOLD = "CHUNKING_THRESHOLD";
	public static final String EXPECT_CONTINUE = "EXPECT_CONTINUE";
	public static final String FORWARD_SLASHES = "FORWARD_SLASHES";
	public static final String INCLUDE_REQUEST_IN_TIME_TAKEN = "INCLUDE_REQUEST_IN_TIME_TAKEN";
	public static final String INCLUDE_RESPONSE_IN_TIME_TAKEN = "INCLUDE_RESPONSE_IN_TIME_TAKEN";
	public static final String DISABLE_RESPONSE_DECOMPRESSION = "DISABLE_RESPONSE_DECOMPRESSION";
	public static final String SOCKET_TIMEOUT = "SOCKET_TIMEOUT";
	public static final String MAX_RESPONSE_SIZE = "MAX_RESPONSE_SIZE";
	public static final String MAX_CONNECTIONS_PER_HOST = "MAX_CONNECTIONS_PER_HOST";
	public static final String MAX_TOTAL_CONNECTIONS = "MAX_TOTAL_CONNECTIONS";
	public static final String ENCODED_URLS = "ENCODED_URLS";
}
