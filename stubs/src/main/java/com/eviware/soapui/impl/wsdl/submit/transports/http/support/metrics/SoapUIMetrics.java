// Stand-in for the host application's SoapUIMetrics (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.submit.transports.http.support.metrics;

public interface SoapUIMetrics
{
	default Object getTotalTimer(  ) { return null; }
	default void reset(  ) { }
	default Object getDNSTimer(  ) { return null; }
	default Object getConnectTimer(  ) { return null; }
	default Object getTimeToFirstByteTimer(  ) { return null; }
	default Object getReadTimer(  ) { return null; }
}
