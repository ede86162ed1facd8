// Stand-in for the installer runtime: the installer's context, with its variables and mode.
package com.install4j.api.context;

public interface InstallerContext extends Context
{
	Object getVariable( String name );

	boolean getBooleanVariable( String name );

	boolean isUnattended();
}
