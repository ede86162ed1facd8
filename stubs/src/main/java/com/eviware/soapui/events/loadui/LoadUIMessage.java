// Stand-in for the host application's marker of a message posted on the event bus.
package com.eviware.soapui.events.loadui;

public interface LoadUIMessage
{
}
