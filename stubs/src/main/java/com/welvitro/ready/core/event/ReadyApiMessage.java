// Stand-in for the host application's marker of a message posted on the event bus.
package com.welvitro.ready.core.event;

public interface ReadyApiMessage
{
}
