// Stands in for the installer runtime's part in running the installer scripts (002_part): creates
// each script, evaluates it with a context holding the variables the installer would set, and
// prints the answer. The scripts sit in the default package, so they are created by name.
package com.install4j.runtime.installer.helper;

import java.io.File;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.UninstallerScreen;

public class ScriptsExample
{
	/** The lock file as script 33 names it; the installer variable in it is kept as written. */
	private static final String LOCK_FILE = "${installer:sys.userHome}/.loadui/controller-cache/loadui.lock";

	public static void main( String[] args ) throws Exception
	{
		InstallAction action = new InstallAction()
		{
		};
		InstallerVariables interactive = new InstallerVariables( false );
		InstallerVariables unattended = new InstallerVariables( true );

		run( 23, "no response file", interactive, action );
		run( 23, "sys.responseFile=response.varfile", new InstallerVariables( true ).setVariable( "sys.responseFile",
				"response.varfile" ), action );

		FormComponent component = new FormComponent()
		{
		};
		FormEnvironment environment = new FormEnvironment()
		{
		};
		for( String port : new String[] { "8080", "65535", "70000", "" } )
			run( 24, "port \"" + port + "\"", interactive, component, environment, port );

		for( int n : new int[] { 25, 26, 27 } )
			run( n, "constant", interactive, action );
		run( 28, "createDesktopLinkAction=true", new InstallerVariables( false ).setVariable( "createDesktopLinkAction",
				Boolean.TRUE ), action );
		run( 28, "createDesktopLinkAction=false", new InstallerVariables( false ).setVariable( "createDesktopLinkAction",
				Boolean.FALSE ), action );
		for( int n : new int[] { 29, 30 } )
			run( n, "constant", interactive, action );
		run( 31, "interactive", interactive, action );
		run( 31, "unattended", unattended, action );
		run( 32, "constant", interactive, action );

		UninstallerScreen screen = new UninstallerScreen()
		{
		};
		File lock = new File( LOCK_FILE );
		run( 33, "lock file " + lock.getAbsolutePath() + ( lock.exists() ? " exists" : " absent" ), interactive, screen );
		if( !lock.exists() )
		{
			lock.getParentFile().mkdirs();
			lock.createNewFile();
			try
			{
				run( 33, "lock file created", interactive, screen );
			}
			finally
			{
				// the file and the folders made for it (a folder that holds anything else stays)
				for( File f = lock; f != null; f = f.getParentFile() )
					f.delete();
			}
		}
	}

	private static void run( int number, String input, Object... args ) throws Exception
	{
		Script script = ( Script )Class.forName( "I4jScript_Internal_" + number ).getDeclaredConstructor().newInstance();
		System.out.println( "I4jScript_Internal_" + number + " (" + input + "): " + script.evaluate( args ) );
		System.out.flush();
	}
}
