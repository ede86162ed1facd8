// Stand-in for the host application's ReadyApiEventHandler (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.core.event;

@java.lang.annotation.Retention( java.lang.annotation.RetentionPolicy.RUNTIME )
public @interface ReadyApiEventHandler
{
}
