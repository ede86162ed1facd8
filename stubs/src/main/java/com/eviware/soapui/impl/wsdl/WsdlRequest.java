// Stand-in for the host application's SOAP request: an HTTP request with a WS-Security password type.
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.model.ModelItem;

public class WsdlRequest extends AbstractHttpRequest<Object>
{
	private String wssPasswordType;

	public WsdlRequest( String name, ModelItem parent )
	{
		super( name, parent );
		setMethod( "POST" );
	}

	public String getWssPasswordType()
	{
		return wssPasswordType;
	}

	public void setWssPasswordType( String wssPasswordType )
	{
		this.wssPasswordType = wssPasswordType;
	}
}
