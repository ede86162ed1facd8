// Stand-in for the host application's SOAP request: an HTTP POST request with a WS-Security password type
// (none: the project files here give a request none).
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.model.ModelItem;

public class WsdlRequest extends AbstractHttpRequest<Object>
{
	public WsdlRequest( String name, ModelItem parent )
	{
		super( name, parent );
		setMethod( "POST" );
	}

	public String getWssPasswordType()
	{
		return null;
	}
}
