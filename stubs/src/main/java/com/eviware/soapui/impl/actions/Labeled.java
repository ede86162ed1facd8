// Stand-in for the host application's Labeled (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.actions;

public interface Labeled
{
}
