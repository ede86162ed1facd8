// Stand-in for the installer runtime: the uninstaller's context.
package com.install4j.api.context;

public interface UninstallerContext extends Context
{
}
