// Stand-in for the host application's ToolbarComponentGroup (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.toolbar;

public interface ToolbarComponentGroup
{
}
