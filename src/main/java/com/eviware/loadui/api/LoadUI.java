package com.eviware.loadui.api;

import java.awt.GraphicsEnvironment;

/**
 * Facts about the running program, read from the system properties its modules set at start:
 * "loadui.mode" ("controller" or "agent") and "loadui.headless".
 */
public final class LoadUI
{
	public static final String MODE = "loadui.mode";
	public static final String HEADLESS = "loadui.headless";
	public static final String VERSION = "loadui.version";

	private LoadUI()
	{
	}

	/**
	 * The program version: the "loadui.version" property if set, else the version in the jar's
	 * manifest, else "unknown".
	 */
	public static String version()
	{
		String version = System.getProperty( VERSION );
		// getImplementationVersion() is null when the manifest has no Implementation-Version or
		// the class is not loaded from a jar.
		if( version == null )
			version = LoadUI.class.getPackage().getImplementationVersion();
		return version == null ? "unknown" : version;
	}

	/**
	 * True unless this process was started as an agent.
	 */
	public static boolean isController()
	{
		// The comparison is case-sensitive: a missing property, "Agent" or any other value counts
		// as controller.
		return !"agent".equals( System.getProperty( MODE ) );
	}

	/**
	 * Whether no window can be shown: the "loadui.headless" property if set, else whether Java runs
	 * without a display.
	 */
	public static boolean isHeadless()
	{
		String headless = System.getProperty( HEADLESS );
		// The property wins even on a machine without a display; parseBoolean reads anything but
		// "true" (in any case) as false.
		return headless != null ? Boolean.parseBoolean( headless ) : GraphicsEnvironment.isHeadless();
	}
}
