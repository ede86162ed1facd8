// Stand-in for the host application's SlmShutdownRequestEvent (licence state plumbing; carries nothing in this build).
package com.welvitro.ready.license.state;

public class SlmShutdownRequestEvent
{
}
