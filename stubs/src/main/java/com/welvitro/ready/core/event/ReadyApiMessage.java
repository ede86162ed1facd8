// Stand-in for the host application's ReadyApiMessage (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core.event;

public interface ReadyApiMessage
{
}
