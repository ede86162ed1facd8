// Stand-in for the host application's DesktopPanel (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui.desktop;

public interface DesktopPanel
{
}
