// Stand-in for the host application's LoadUINotification (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.events.loadui;

public interface LoadUINotification
{
}
