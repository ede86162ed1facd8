// Stand-in for the host application's ServiceVCoreModule (plain: only the members our code calls, simplest behaviour).
package com.welvitro.servicev;

public class ServiceVCoreModule
{
	public ServiceVCoreModule()
	{
	}
}
