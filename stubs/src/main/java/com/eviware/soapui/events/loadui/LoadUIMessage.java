// Stand-in for the host application's LoadUIMessage (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.events.loadui;

public interface LoadUIMessage
{
}
