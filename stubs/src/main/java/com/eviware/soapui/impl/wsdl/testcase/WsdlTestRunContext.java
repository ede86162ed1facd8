// Stand-in for the host application's run context of a test case: the named values of one run, which is
// also the submit context of the requests its steps send.
package com.eviware.soapui.impl.wsdl.testcase;

import java.util.HashMap;
import java.util.Map;

import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;

public class WsdlTestRunContext implements SubmitContext, TestCaseRunContext
{
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public WsdlTestRunContext( Map<String, ?> properties )
	{
		if( properties != null )
			this.properties.putAll( properties );
	}

	public Object getProperty( String name )
	{
		return properties.get( name );
	}

	public void setProperty( String name, Object value )
	{
		properties.put( name, value );
	}

	public Object removeProperty( String name )
	{
		return properties.remove( name );
	}

	public boolean hasProperty( String name )
	{
		return properties.containsKey( name );
	}
}
