// Stand-in for the host application's core interface.
package com.eviware.soapui;

import com.eviware.soapui.model.settings.Settings;

public interface SoapUICore
{
	Settings getSettings();
}
