// Stand-in for the host application's marker of a notification posted on the event bus (something that happened).
package com.eviware.soapui.events.loadui;

public interface LoadUINotification
{
}
