/*
 * Exposes a script context whose get() answers a fixed set of keys (response, request, statusCode,
 * status, timing and size values) from computed getters and sends every other key to the property
 * map given at construction. The numeric and status values come from a separate parameter map,
 * which starts as a DefaultLoadUISoapUIContext and can be replaced with setLoadUIParamMap before
 * the getters are read. Request, response and status code are delegated to SoapUIContextHelper,
 * which is passed this context.
 */
package com.eviware.loadui.components.soapui.script;

import com.eviware.loadui.impl.component.trafficUtils.SoapUIContextHelper;
import com.eviware.loadui.impl.script.DefaultLoadUISoapUIContext;
import com.eviware.soapui.support.types.StringToObjectMap;
import com.welvitro.load.script.LoadUISoapUIContext;
import com.welvitro.load.script.SoapUIContextInternal;

import java.util.Map;

public class LoadUISoapUIContextImpl extends LoadUISoapUIContext implements SoapUIContextInternal {
	private final Map<String, Object> contextProperties;
	private Map<String, Object> loadUIParams;

	public LoadUISoapUIContextImpl( StringToObjectMap contextProperties )
	{
		super( new StringToObjectMap() );
		this.contextProperties = contextProperties;
		loadUIParams = new DefaultLoadUISoapUIContext();
	}

	private boolean getBooleanValue( Object object )
	{
		// Any string other than "true", in any case, yields false; a missing key gives null, so
		// toString throws NullPointerException.
		return Boolean.valueOf( object.toString() );
	}

	private int getIntegerValue( Object object )
	{
		// A non-numeric string such as "12ms" throws NumberFormatException; a missing key throws
		// NullPointerException.
		return Integer.valueOf( object.toString() );
	}

	public int getResponseSize()
	{
		return getIntegerValue( loadUIParams.get( "Bytes" ) );
	}

	public boolean getStatus()
	{
		return getBooleanValue( loadUIParams.get( "Status" ) );
	}

	public int getTimeTaken()
	{
		return getIntegerValue( loadUIParams.get( "TimeTaken" ) );
	}

	public int getWaitTime()
	{
		return getIntegerValue( loadUIParams.get( "_wait_time_" ) );
	}

	public int getRunningVUCount()
	{
		return getIntegerValue( loadUIParams.get( "CurrentlyRunning" ) );
	}

	public int getStatusCode()
	{
		return SoapUIContextHelper.getStatusCode( this );
	}

	public String getResponse()
	{
		return SoapUIContextHelper.getResponse( this );
	}

	public String getRequest()
	{
		return SoapUIContextHelper.getRequest( this );
	}

	@Override
	public Object get( Object key )
	{
		// A null key throws here; "empty" returns isEmpty() as a Boolean instead of a stored
		// property.
		switch( key.toString() )
		{
		case "response" :
			return getResponse();
		case "request" :
			return getRequest();
		case "statusCode" :
			return getStatusCode();
		case "empty" :
			return isEmpty();
		case "responseSize" :
			return getResponseSize();
		case "status" :
			return getStatus();
		case "timeTaken" :
			return getTimeTaken();
		case "waitTime" :
			return getWaitTime();
		case "runningVUCount" :
			return getRunningVUCount();
		default :
			return contextProperties.get( key );
		}
	}

	public void setLoadUIParamMap( Map<String, Object> loadUIParams )
	{
		this.loadUIParams = loadUIParams;
	}
}
