// Stand-in for the host application's AbstractHttpRequestInterface (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.support;

public class AbstractHttpRequestInterface
{
	public static final String BIND_ADDRESS = "BIND_ADDRESS";
	public static final String MAX_SIZE = "MAX_SIZE";
	public static final String REQUEST_HEADERS_PROPERTY = "REQUEST_HEADERS_PROPERTY";
	public static final String REMOVE_EMPTY_CONTENT = "REMOVE_EMPTY_CONTENT";
	public static final String DISABLE_MULTIPART_ATTACHMENTS = "DISABLE_MULTIPART_ATTACHMENTS";
	public static final String DISABLE_PROPERTY_EXPANSIONS = "DISABLE_PROPERTY_EXPANSIONS";
	public static final String STRIP_WHITESPACES = "STRIP_WHITESPACES";
	public static final String DUMP_FILE = "DUMP_FILE";
	public static final String FOLLOW_REDIRECTS = "FOLLOW_REDIRECTS";
	public static final String USE_GET_METHOD_ON_302_REDIRECT = "USE_GET_METHOD_ON_302_REDIRECT";
	public Object getRequestContent(  ) { return null; }
	public Object getSslKeystore(  ) { return null; }
}
