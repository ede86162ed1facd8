// Stand-in for the installer runtime: a screen of the uninstaller.
package com.install4j.api.screens;

public interface UninstallerScreen
{
}
