// Stand-in for the installer runtime's helpers: an error message is written to standard error
// (the installer shows it to the user).
package com.install4j.api;

public class Util
{
	public static void showErrorMessage( String message )
	{
		System.err.println( "Error: " + message );
	}
}
