// Stand-in for the host application's SlmShutdownRequestEvent (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.state;

public interface SlmShutdownRequestEvent
{
}
