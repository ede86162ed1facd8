package com.eviware.loadui.util;

import java.util.prefs.Preferences;

/**
 * Knows about newer versions of the program and which of them the user chose to skip.
 */
public class NewVersionChecker
{
	private static final String SKIPPED_VERSION_KEY = "skippedVersion";

	private static Preferences preferences()
	{
		// The per-user node for this package, so the skipped version survives restarts.
		return Preferences.userNodeForPackage( NewVersionChecker.class );
	}

	/**
	 * A newer version: its number, where to download it and the page with its release notes.
	 */
	public static class VersionInfo
	{
		public final String version;
		public final String downloadUrl;
		public final String releaseNotes;

		public VersionInfo( String version, String downloadUrl, String releaseNotes )
		{
			this.version = version;
			this.downloadUrl = downloadUrl;
			this.releaseNotes = releaseNotes;
		}

		/**
		 * Remembers that this version is not to be offered again.
		 */
		public void skipThisVersion()
		{
			// Only one version is remembered; skipping another replaces it.
			preferences().put( SKIPPED_VERSION_KEY, version );
		}
	}
}
