// Stand-in for the host application's HTTP request face: the request's content and key store, and the
// names of the request settings.
package com.eviware.soapui.impl.support;

import com.eviware.soapui.model.iface.Request;

public interface AbstractHttpRequestInterface extends Request
{
	String BIND_ADDRESS = "HttpRequest@bind_address";
	String MAX_SIZE = "HttpRequest@max_size";
	String REQUEST_HEADERS_PROPERTY = "requestHeaders";
	String REMOVE_EMPTY_CONTENT = "HttpRequest@remove_empty_content";
	String DISABLE_MULTIPART_ATTACHMENTS = "HttpRequest@disable_multipart_attachments";
	String DISABLE_PROPERTY_EXPANSIONS = "HttpRequest@disable_property_expansions";
	String STRIP_WHITESPACES = "HttpRequest@strip_whitespaces";
	String DUMP_FILE = "HttpRequest@dump_file";
	String FOLLOW_REDIRECTS = "HttpRequest@follow_redirects";
	String USE_GET_METHOD_ON_302_REDIRECT = "HttpRequest@use_get_method_on_302_redirect";

	String getRequestContent();

	String getSslKeystore();
}
