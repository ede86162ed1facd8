package com.eviware.loadui.api;

/**
 * Facts about the running program, read from the system properties its modules set at start:
 * "loadui.mode" ("controller" or "agent") and "loadui.headless".
 */
public final class LoadUI
{
	public static final String MODE = "loadui.mode";
	public static final String HEADLESS = "loadui.headless";
	public static final String VERSION = "loadui.version";

	/**
	 * The messaging protocol version (the one VersionMismatchException reports as local).
	 */
	private static final String DEFAULT_VERSION = "58";

	private LoadUI()
	{
	}

	public static String version()
	{
		return System.getProperty( VERSION, DEFAULT_VERSION );
	}

	/**
	 * True unless this process was started as an agent.
	 */
	public static boolean isController()
	{
		return !"agent".equals( System.getProperty( MODE ) );
	}

	public static boolean isHeadless()
	{
		return Boolean.parseBoolean( System.getProperty( HEADLESS, "false" ) );
	}
}
