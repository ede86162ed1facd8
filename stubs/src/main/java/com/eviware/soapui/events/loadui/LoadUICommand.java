// Stand-in for the host application's marker of a command posted on the event bus (something the user asks for).
package com.eviware.soapui.events.loadui;

public interface LoadUICommand
{
}
