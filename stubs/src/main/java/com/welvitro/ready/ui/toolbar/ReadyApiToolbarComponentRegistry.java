// Stand-in for the host application's registry of tool bar components (the cores are handed it; nothing
// here registers a component in it).
package com.welvitro.ready.ui.toolbar;

public class ReadyApiToolbarComponentRegistry
{
}
