// Stand-in for the host application's Reloadable (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui;

public interface Reloadable
{
}
