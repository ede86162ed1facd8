// Stand-in for the host application's Reloadable: a panel that rebuilds its content on request.
package com.eviware.soapui.ui;

public interface Reloadable
{
	void reload();
}
