// Stand-in for the host application's ToolbarItem (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.toolbar;

public interface ToolbarItem
{
}
