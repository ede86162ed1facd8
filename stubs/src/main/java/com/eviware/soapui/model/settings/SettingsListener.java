// Stand-in for the host application's SettingsListener (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.settings;

public interface SettingsListener
{
}
