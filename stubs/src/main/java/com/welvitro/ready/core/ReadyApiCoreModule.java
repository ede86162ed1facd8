// Stand-in for the host application's ReadyApiCoreModule (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core;

public class ReadyApiCoreModule
{
	public ReadyApiCoreModule()
	{
	}
	public static final java.lang.String READY_API_VERSION = null;
	public static final String READY_API_BUILD_NUMBER = "READY_API_BUILD_NUMBER";
	public static com.welvitro.ready.core.event.bus.ReadyApiEventBus getEventBus(  ) { return null; }
}
