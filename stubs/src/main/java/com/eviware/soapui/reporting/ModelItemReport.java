// Stand-in for the host application's ModelItemReport (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.reporting;

public interface ModelItemReport
{
	default Object getModelItem(  ) { return null; }
}
