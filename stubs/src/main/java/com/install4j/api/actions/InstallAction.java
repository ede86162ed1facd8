// Stand-in for the installer runtime: an action of the installer that a condition script guards.
package com.install4j.api.actions;

public interface InstallAction
{
}
