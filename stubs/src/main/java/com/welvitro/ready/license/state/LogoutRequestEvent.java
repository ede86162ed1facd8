// Stand-in for the host application's LogoutRequestEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.state;

public interface LogoutRequestEvent
{
}
