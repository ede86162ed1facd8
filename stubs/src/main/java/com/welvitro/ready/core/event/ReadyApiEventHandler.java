// Stand-in for the host application's mark of classes whose @Handler methods listen on the event bus:
// objects of such classes that the injector makes are registered on the bus (ReadyApiCoreModule).
package com.welvitro.ready.core.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface ReadyApiEventHandler
{
}
