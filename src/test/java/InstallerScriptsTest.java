/*
 * Checks install4j script classes by calling their evaluate method directly with hand-built
 * argument arrays and comparing the Boolean result. The variable-based cases pass an
 * InstallerVariables, built with a true or false flag and optionally given one variable, together
 * with an empty InstallAction. The port check reads only the fourth element of its array.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import com.install4j.api.actions.InstallAction;
import com.install4j.runtime.installer.helper.InstallerVariables;

public class InstallerScriptsTest
{
	private final InstallAction action = new InstallAction()
	{
	};

	@Test
	public void responseFileCheckIsTrueOnlyWithoutResponseFile() throws Exception
	{
		assertEquals( true, new I4jScript_Internal_23().evaluate( new Object[] { new InstallerVariables( false ), action } ) );
		assertEquals( false, new I4jScript_Internal_23().evaluate( new Object[] {
				new InstallerVariables( true ).setVariable( "sys.responseFile", "response.varfile" ), action } ) );
	}

	@Test
	public void portValidationTakesZeroTo65535OrEmpty() throws Exception
	{
		I4jScript_Internal_24 script = new I4jScript_Internal_24();
		// Both ends of the range and an empty string pass; one past each end and non-numeric text
		// fail.
		assertEquals( true, script.evaluate( new Object[] { null, null, null, "0" } ) );
		assertEquals( true, script.evaluate( new Object[] { null, null, null, "65535" } ) );
		assertEquals( true, script.evaluate( new Object[] { null, null, null, "" } ) );
		assertEquals( false, script.evaluate( new Object[] { null, null, null, "65536" } ) );
		assertEquals( false, script.evaluate( new Object[] { null, null, null, "-1" } ) );
		assertEquals( false, script.evaluate( new Object[] { null, null, null, "port" } ) );
	}

	@Test
	public void desktopLinkCheckFollowsItsVariable() throws Exception
	{
		assertEquals( true, new I4jScript_Internal_28().evaluate( new Object[] {
				new InstallerVariables( false ).setVariable( "createDesktopLinkAction", Boolean.TRUE ), action } ) );
		assertEquals( false, new I4jScript_Internal_28().evaluate( new Object[] { new InstallerVariables( false ), action } ) );
	}

	@Test
	public void interactiveCheckIsFalseWhenUnattended() throws Exception
	{
		assertEquals( true, new I4jScript_Internal_31().evaluate( new Object[] { new InstallerVariables( false ), action } ) );
		assertEquals( false, new I4jScript_Internal_31().evaluate( new Object[] { new InstallerVariables( true ), action } ) );
	}

	@Test
	public void lockFileCheckAnswersFromTheFileAtThePathAsWritten() throws Exception
	{
		// The placeholder stays as literal text, so this is a relative path under the working
		// directory.
		File lock = new File( "${installer:sys.userHome}/.loadui/controller-cache/loadui.lock" );
		Object[] args = { new InstallerVariables( false ), null };
		// Before the file exists, the check answers false.
		assertEquals( false, new I4jScript_Internal_33().evaluate( args ) );
		lock.getParentFile().mkdirs();
		lock.createNewFile();
		try
		{
			assertEquals( true, new I4jScript_Internal_33().evaluate( args ) );
		}
		finally
		{
			// Walks from the lock file up through its parents. File.delete removes only files and
			// empty folders, so any folder that still holds other entries stays.
			for( File f = lock; f != null; f = f.getParentFile() )
				f.delete();
		}
	}
}
