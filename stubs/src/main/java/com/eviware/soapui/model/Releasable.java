// Stand-in for the host application's Releasable (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model;

public interface Releasable
{
}
