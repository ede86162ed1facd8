/*
 * Starts a headless agent process. `main` parses an optional flag and passes the parsed command
 * line to `run`. `run` builds a Governator injector from the license bootstrap module and the
 * agent module, installs console dialogs and records an analytics session start. It then blocks on
 * standard input until "exit" is entered or the thread is interrupted, and records the session
 * stop. Any failure during startup is printed and logged, and the process exits with status -1.
 */
package com.eviware.loadui.agent;

import com.eviware.loadui.agent.license.LoadUIAgentLicenseInitializerModule;
import com.eviware.loadui.impl.agent.ControllerImpl;
import com.eviware.loadui.impl.discovery.DiscoveryResponder;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.support.ConsoleDialogs;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.google.inject.Injector;
import com.netflix.governator.guice.LifecycleInjector;
import com.welvitro.ready.core.LogInitializer;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.core.analytics.ReadyApiAnalytics;
import com.welvitro.ready.core.module.ModuleType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.PosixParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUIAgent {
	private final static Logger log;
	private final static MessageSupport messages;
	private final static String END_COMMAND = "exit";
	private final static String DOCKER_FLAG = "inside_docker";

	static {
		// Logging is configured in the static block before `getLogger` runs, so the logger is
		// created against the initialized setup.
		LogInitializer.initLogging();

		log = LoggerFactory.getLogger(LoadUIAgent.class);

		messages = MessageSupport.getMessages(LoadUIAgent.class);
	}

	public static void main(String[] args) throws Exception {
		try {
			CommandLineParser parser = new PosixParser();
			Options agentRunOptions = new Options();
			// The option takes no argument. Its presence only changes the session name that `run`
			// reports to analytics.
			Option dockerOption = new Option(DOCKER_FLAG, messages.get("LoadUIAgent.DockerContext.Option.Description"));
			agentRunOptions.addOption(dockerOption);

			CommandLine cmd = parser.parse(agentRunOptions, args);

			new LoadUIAgent().run(cmd);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			log.error(messages.get("LoadUIAgent.FailedToStartAgent.Error"));
			// A nonzero status signals the startup failure to whatever launched the process.
			System.exit(-1);
		}
	}

	/**
	 * @noinspection BusyWait
	 */
	public void run(CommandLine cmd) {
		LifecycleInjector lifecycleInjector = LifecycleInjector.builder()
				.withBootstrapModule(new LoadUIAgentLicenseInitializerModule())
				.withModules(new LoadUIAgentModule(cmd))
				.usingBasePackages("com.eviware.loadui.agent")
				.build();

		Injector injector = lifecycleInjector.createInjector();

		UISupport.setDialogs(new ConsoleDialogs());

		ReadyApiAnalytics analytics = BeanInjector.getBean(ReadyApiAnalytics.class);

		if (cmd.hasOption(DOCKER_FLAG)) {
			analytics.trackSessionStart("LoadUIAgent (Docker)");
		} else {
			analytics.trackSessionStart("LoadUIAgent");
		}

		// initialize ControllerImpl
		ControllerImpl controller = injector.getInstance(ControllerImpl.class);
		// Both are requested from the injector so they are constructed before the wait loop
		// begins.
		DiscoveryResponder discoveryResponder = injector.getInstance(DiscoveryResponder.class);

		log.info(messages.get("LoadUIAgent.AgentStarted.Message", ModuleType.LOADUI_NG, ReadyApiCoreModule.READY_API_VERSION, ReadyApiCoreModule.READY_API_BUILD_NUMBER));

		boolean avoidCommandLineReading = false;

		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		while (true) {
			try {
				if (avoidCommandLineReading) {
					Thread.sleep(100);
				} else {
					String command = br.readLine();
					// The line is lowercased first, so "EXIT" or "Exit" also stop the agent. A
					// null line at end of input or an empty line keeps the loop going.
					if (command != null && !command.isEmpty() && command.toLowerCase().equals(END_COMMAND)) {
						break;
					}
				}
			} catch (IOException e) {
				// After one read failure, standard input is never read again, and the loop only
				// sleeps in 100 ms steps until interrupted.
				avoidCommandLineReading = true;
			} catch (InterruptedException e) {
				break;
			}
		}

		// This is reached only through "exit" or an interrupt. The plain session name is used here
		// even when the docker flag started the session.
		analytics.trackSessionStop("LoadUIAgent");
	}
}
