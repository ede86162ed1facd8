/*
 * Reads the object stored under "httpMethod" in a SoapUI context map and renders that HTTP
 * exchange as a status code, a request head, or a full response text. Each reader checks that the
 * object is an ExtendedHttpMethod and otherwise returns -1 or null; lines of text end with CRLF.
 */
package com.eviware.loadui.impl.component.trafficUtils;

import com.eviware.soapui.impl.wsdl.submit.transports.http.ExtendedHttpMethod;
import com.eviware.soapui.support.types.StringToObjectMap;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;

public class SoapUIContextHelper {

	public static final String CRLF = "\r\n";
	public static final String NAME_VALUE_SEPARATOR = ": ";

	public static int getStatusCode(StringToObjectMap context) {
		Object httpHZ = context.get("httpMethod");
		if (httpHZ instanceof ExtendedHttpMethod) {
			ExtendedHttpMethod extendedHttpMethod = (ExtendedHttpMethod) httpHZ;
			if (extendedHttpMethod.getHttpResponse() != null) {
				return extendedHttpMethod.getHttpResponse().getStatusLine().getStatusCode();
			}
		}
		// Also returned when the method exists but has no response yet.
		return -1;
	}

	public static String getHeadersAsString(Header[] headers) {
		StringBuilder sb = new StringBuilder();
		for (Header h : headers) {
			sb.append(h.toString());
			sb.append(CRLF);
		}
		return sb.toString();
	}

	public static String getRequest(StringToObjectMap context) {
		Object httpHZ = context.get("httpMethod");
		if (httpHZ instanceof ExtendedHttpMethod) {
			ExtendedHttpMethod extendedHttpMethod = (ExtendedHttpMethod) httpHZ;

			StringBuilder request = new StringBuilder();
			request.append(extendedHttpMethod.getRequestLine()).append(CRLF);
			// Headers use their own toString, each followed by CRLF; unlike getResponse, no blank
			// line follows them.
			request.append(getHeadersAsString(extendedHttpMethod.getAllHeaders()));
			return request.toString();
		}
		return null;
	}

	public static String getResponse(StringToObjectMap context) {
		Object httpHZ = context.get("httpMethod");
		if (httpHZ instanceof ExtendedHttpMethod) {
			ExtendedHttpMethod extendedHttpMethod = (ExtendedHttpMethod) httpHZ;

			try {
				StringBuilder response = new StringBuilder();
				response.append(extendedHttpMethod.getHttpResponse().getStatusLine()).append(CRLF);
				for (Header h : extendedHttpMethod.getHttpResponse().getAllHeaders()) {
					response.append(h.getName()).append(NAME_VALUE_SEPARATOR).append(h.getValue()).append(CRLF);
				}
				// Blank line separating the response head from the body.
				response.append(CRLF);
				// With no declared charset the raw body bytes are decoded as UTF-8; if that
				// throws, the result keeps only the head and blank line.
				if (extendedHttpMethod.getResponseCharSet() == null) {
					try {
						response.append(new String(extendedHttpMethod.getResponseBody(), StandardCharsets.UTF_8));
					} catch (Exception e) {

					}
				} else {
					response.append(extendedHttpMethod.getResponseBodyAsString());
				}

				return response.toString();
			} catch (Exception e) {

			}
		}
		// Also reached when any step in the outer try throws, such as reading a missing response.
		return null;
	}

}
