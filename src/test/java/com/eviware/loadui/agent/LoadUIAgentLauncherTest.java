/*
 * Runs the launcher's main class in a child JVM built from this JVM's command and class path. A
 * fresh folder holding a fake "open" script is placed first on PATH. The script writes its
 * arguments to a record file, so the file's existence shows whether open was called and its
 * content shows how.
 */
package com.eviware.loadui.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the launcher in its own JVM with a recording "open" command first on the PATH. */
public class LoadUIAgentLauncherTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File launch( String... args ) throws Exception
	{
		File bin = tmp.newFolder();
		File record = new File( tmp.getRoot(), "open-args" );
		File open = new File( bin, "open" );
		// echo joins the arguments with single spaces, so the record cannot tell one argument
		// holding spaces from several separate arguments.
		Files.writeString( open.toPath(), "#!/bin/sh\necho \"$@\" > '" + record + "'\n" );
		open.setExecutable( true );
		List<String> cmd = new ArrayList<>( Arrays.asList( ProcessHandle.current().info().command().get(), "-cp",
				System.getProperty( "java.class.path" ), LoadUIAgentLauncher.class.getName() ) );
		cmd.addAll( Arrays.asList( args ) );
		ProcessBuilder pb = new ProcessBuilder( cmd ).redirectErrorStream( true );
		pb.environment().put( "PATH", bin + File.pathSeparator + System.getenv( "PATH" ) );
		Process p = pb.start();
		p.getInputStream().transferTo( System.err );
		// The child's merged output is copied to this test's stderr; a non-zero exit fails the
		// launch.
		assertEquals( 0, p.waitFor() );
		return record;
	}

	@Test
	public void noArgumentRunsNothing() throws Exception
	{
		assertFalse( launch().exists() );
	}

	@Test
	public void opensTheCommandInTheTerminal() throws Exception
	{
		assertEquals( "-a Terminal /opt/agent/run.sh -p 8443",
				Files.readString( launch( "/opt/agent/run.sh -p 8443" ).toPath() ).trim() );
	}
}
