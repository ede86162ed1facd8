// Stand-in for the host application's LicenseUpdatedMessage (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.events;

public interface LicenseUpdatedMessage
{
}
