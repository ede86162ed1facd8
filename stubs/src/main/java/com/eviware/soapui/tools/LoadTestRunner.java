// Stand-in for the host application's command-line load test runner: reads the arguments, builds the
// injector with the program's command-line module, opens the project file in the host's workspace
// (converting its older load tests) and hands the run to the program's runner; notices and questions go
// to the console. The exit status is 0 when the test passed, 1 otherwise.
package com.eviware.soapui.tools;

import java.util.Properties;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import com.eviware.loadui.api.addon.AddonRegistry;
import com.eviware.loadui.cmd.LoadUICmdBaseModule;
import com.eviware.loadui.cmd.LoadUITestCmdLineRunner;
import com.eviware.loadui.cmd.LoadUITestParams;
import com.eviware.loadui.components.soapui.SoapUIComponentActivator;
import com.eviware.loadui.impl.component.ComponentsActivator;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.ConsoleDialogs;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.welvitro.load.converter.LoadTestConverter;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.LogInitializer;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

public class LoadTestRunner
{
	static Options options()
	{
		Options options = new Options();
		options.addOption( "n", "name", true, "the load test to run" );
		options.addOption( "L", "limits", true, "limits time:samples:failures (seconds, counts)" );
		options.addOption( "U", "users", true, "virtual users (rate) to set" );
		options.addOption( "e", "environment", true, "environment to use" );
		options.addOption( "l", "local", false, "run all scenarios locally" );
		options.addOption( Option.builder( "a" ).longOpt( "agent" ).hasArg()
				.desc( "agent host:port, optionally =scenario1,scenario2 (repeatable)" ).build() );
		options.addOption( "T", "timeout", true, "agent reconnection timeout in seconds" );
		options.addOption( "r", "reports", true, "folder for the reports" );
		options.addOption( "F", "format", true, "report format: PDF, HTML, RTF, XLS, CSV, TXT, XML" );
		options.addOption( "S", "statistics", true, "statistics pages for the reports, comma separated" );
		options.addOption( "A", "abort", true, "abort running requests at the end (true/false)" );
		options.addOption( "j", "junit", false, "write a JUnit report into the reports folder" );
		options.addOption( "J", "junit-by-assertions", false, "group the JUnit report by assertions" );
		options.addOption( Option.builder( "x" ).longOpt( "export" ).hasArgs().valueSeparator().numberOfArgs( 2 )
				.argName( "file=group" ).desc( "export the raw data of a statistics group to a CSV file" ).build() );
		options.addOption( Option.builder( "D" ).hasArgs().valueSeparator().numberOfArgs( 2 ).argName( "name=value" )
				.desc( "system property" ).build() );
		options.addOption( Option.builder( "G" ).hasArgs().valueSeparator().numberOfArgs( 2 ).argName( "name=value" )
				.desc( "global property" ).build() );
		options.addOption( Option.builder( "P" ).hasArgs().valueSeparator().numberOfArgs( 2 ).argName( "name=value" )
				.desc( "project property" ).build() );
		return options;
	}

	/** Reads the options among the arguments into the runner's parameters. */
	public static LoadTestRunnerParams parse( String... args ) throws ParseException
	{
		return parse( new DefaultParser().parse( options(), args ) );
	}

	static LoadTestRunnerParams parse( CommandLine cmd )
	{
		LoadTestRunnerParams params = new LoadTestRunnerParams();
		params.loadTestName = cmd.getOptionValue( "n" );
		if( cmd.hasOption( "L" ) )
			params.limits = cmd.getOptionValue( "L" ).split( ":" );
		params.users = cmd.getOptionValue( "U" );
		params.environment = cmd.getOptionValue( "e" );
		params.local = cmd.hasOption( "l" );
		if( cmd.hasOption( "a" ) )
			for( String agent : cmd.getOptionValues( "a" ) )
			{
				int eq = agent.indexOf( '=' );
				if( eq < 0 )
					params.agents.put( agent, null );
				else
					params.agents.put( agent.substring( 0, eq ), agent.substring( eq + 1 ).split( "," ) );
			}
		if( cmd.hasOption( "T" ) )
			params.timeout = Integer.valueOf( cmd.getOptionValue( "T" ) );
		params.reportsDirectory = cmd.getOptionValue( "r" );
		if( cmd.hasOption( "F" ) )
			params.reportsFormat = LoadUITestParams.ReportFormat.valueOf( cmd.getOptionValue( "F" ).toUpperCase() );
		if( cmd.hasOption( "S" ) )
			params.statisticsPages = cmd.getOptionValue( "S" ).split( "," );
		params.abort = cmd.getOptionValue( "A" );
		params.generateJUnitReport = cmd.hasOption( "j" );
		params.groupJUnitReportByAssertions = cmd.hasOption( "J" );
		params.rawDataExport = properties( cmd, "x" );
		params.systemProperties = properties( cmd, "D" );
		params.globalProperties = properties( cmd, "G" );
		params.projectProperties = properties( cmd, "P" );
		return params;
	}

	private static Properties properties( CommandLine cmd, String option )
	{
		return cmd.hasOption( option ) ? cmd.getOptionProperties( option ) : null;
	}

	public static void main( String[] args )
	{
		System.exit( run( args ) ? 0 : 1 );
	}

	static boolean run( String[] args )
	{
		CommandLine cmd;
		try
		{
			cmd = new DefaultParser().parse( options(), args );
		}
		catch( ParseException e )
		{
			System.err.println( e.getMessage() );
			cmd = null;
		}
		if( cmd == null || cmd.getArgs().length != 1 )
		{
			new HelpFormatter().printHelp( "LoadTestRunner [options] <project file>", options() );
			return false;
		}

		LogInitializer.initLogging();
		// a console program: its questions and notices go to the console, display or not
		UISupport.setDialogs( new ConsoleDialogs() );
		LoadUITestCmdLineRunner runner = createRunner();
		// the host's workspace, where the program finds the project's test cases by id
		WorkspaceImpl workspace = ApplicationEnvironment.getWorkspace();
		workspace.setLoadTestConverter( BeanInjector.getBean( LoadTestConverter.class ) );
		WsdlProject project;
		try
		{
			project = workspace.importProject( cmd.getArgs()[0] );
		}
		catch( SoapUIException e )
		{
			System.err.println( e.getMessage() );
			return false;
		}
		return runner.start( parse( cmd ), project );
	}

	/**
	 * Builds the host's injector with the program's command-line module, starts the component
	 * activators and the add-on registry it exposes and answers the runner.
	 */
	public static LoadUITestCmdLineRunner createRunner()
	{
		Injector injector = Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(),
				new LoadUICmdBaseModule() );
		injector.getInstance( ComponentsActivator.class ).start();
		injector.getInstance( SoapUIComponentActivator.class ).start();
		BeanInjector.getBean( AddonRegistry.class );
		return BeanInjector.getBean( LoadUITestCmdLineRunner.class );
	}
}
