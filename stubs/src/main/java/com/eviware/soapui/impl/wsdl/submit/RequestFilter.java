// Stand-in for the host application's request filter: changes a request before it is sent and looks at
// it after.
package com.eviware.soapui.impl.wsdl.submit;

import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.SubmitContext;

public interface RequestFilter
{
	void filterRequest( SubmitContext context, Request request );

	void afterRequest( SubmitContext context, Request request );
}
