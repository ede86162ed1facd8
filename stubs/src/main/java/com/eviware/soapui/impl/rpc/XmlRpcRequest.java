// Stand-in for the host application's XML-RPC request: an HTTP POST request.
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.model.ModelItem;

public class XmlRpcRequest extends AbstractHttpRequest<Object>
{
	public XmlRpcRequest( String name, ModelItem parent )
	{
		super( name, parent );
		setMethod( "POST" );
	}
}
