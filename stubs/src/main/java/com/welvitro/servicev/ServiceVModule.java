// Stand-in for the host application's ServiceVModule (plain: only the members our code calls, simplest behaviour).
package com.welvitro.servicev;

public class ServiceVModule
{
	public ServiceVModule()
	{
	}
}
