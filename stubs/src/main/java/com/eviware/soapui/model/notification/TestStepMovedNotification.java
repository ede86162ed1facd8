// Stand-in for the host application's TestStepMovedNotification (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.notification;

public interface TestStepMovedNotification
{
}
