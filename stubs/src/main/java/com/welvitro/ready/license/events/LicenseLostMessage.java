// Stand-in for the host application's LicenseLostMessage (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.events;

public interface LicenseLostMessage
{
}
