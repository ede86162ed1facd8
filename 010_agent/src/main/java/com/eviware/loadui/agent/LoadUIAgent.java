/*
 * Starts a load-testing agent from the command line. main parses two flags and repeated -D
 * property pairs, initialises the WS-Security and XML security libraries, and passes the parsed
 * command line to run. run creates one eager singleton, builds a Guice injector from a license
 * module and an agent module given the command line, and starts services taken from that injector.
 * It then loads plugins and initialises the controller. Finally it blocks on standard input until
 * "exit" or an interrupt, recording analytics session start and stop around that wait.
 */
package com.eviware.loadui.agent;

import com.eviware.loadui.agent.license.LoadUIAgentLicenseInitializerModule;
import com.eviware.loadui.components.soapui.SoapUIComponentActivator;
import com.eviware.loadui.impl.agent.ControllerImpl;
import com.eviware.loadui.impl.component.ComponentsActivator;
import com.eviware.loadui.impl.discovery.DiscoveryResponder;
import com.eviware.loadui.impl.dispatch.ExecutorManagerImpl;
import com.eviware.loadui.impl.execution.VirtualUserTrackerImpl;
import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.SoapUIExtensionClassLoader;
import com.eviware.soapui.support.ConsoleDialogs;
import com.eviware.soapui.support.UISupport;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.LogInitializer;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.core.analytics.ReadyApiAnalytics;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.license.proxy.ProtectionProxyHandler;
import com.welvitro.ready.util.FileRemover;
import com.welvitro.servicev.runner.VirtRunnerTestStepListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.PosixParser;
import org.apache.wss4j.dom.engine.WSSConfig;
import org.apache.xml.security.Init;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUIAgent {
    private static final String DOCKER_CONTEXT_OPTION_DESCRIPTION = "Is running in a Docker container";
    private static final String FAILED_TO_START_AGENT_ERROR = "Could not start the agent, shutting down the JVM";
    private static final String AGENT_STARTED_MESSAGE = "%s Agent %s (build %s) has started";
    private static final Logger log = LoggerFactory.getLogger(LoadUIAgent.class);
    private static final String END_COMMAND = "exit";
    private static final String DOCKER_FLAG = "inside_docker";
    private static final String AVOID_CONSOLE_INTERACTION_FLAG = "ignore_console_management";
    private static final String DISALLOW_CONSOLE_INTERACTION = "Disallow stopping agent from console";

    static {
        // Runs in the static initializer, so logging is set up before main executes any other
        // statement.
        LogInitializer.initLogging();
    }

    /**
     * Should start LoadUI Agent via this startup method
     *
     * @param args - array of input params
     */
    public static void main(String[] args) throws Exception {
        try {
            CommandLineParser parser = new PosixParser();
            Options agentRunOptions = new Options();
            Option dockerOption = new Option(DOCKER_FLAG, DOCKER_CONTEXT_OPTION_DESCRIPTION);
            agentRunOptions.addOption(dockerOption);
            Option consoleInteractionOption = new Option(AVOID_CONSOLE_INTERACTION_FLAG, DISALLOW_CONSOLE_INTERACTION);
            agentRunOptions.addOption(consoleInteractionOption);
            WSSConfig.init();
            Init.init();

            // valueSeparator splits at '=', so an argument such as foo=bar yields the two values
            // foo and bar for this option.
            Option customPropertyOption = Option.builder().longOpt("D").argName("property=value").hasArgs()
                    .valueSeparator().numberOfArgs(2).desc("Custom properties").build();
            agentRunOptions.addOption(customPropertyOption);

            CommandLine cmd = parser.parse(agentRunOptions, args);
            new LoadUIAgent().run(cmd);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            log.error(FAILED_TO_START_AGENT_ERROR);
            System.exit(-1);
        }

    }

    /**
     * Called before the injector is built, so this instance exists independently of Guice
     * bindings.
     */
    private void initializeIndependentEagerSingletons() {
        ProtectionProxyHandler.getInstance();
    }

    /**
     * Services start in a fixed order from the same injector. Only the two activator starts are
     * guarded: their failures are logged and startup continues. An exception from any other step
     * propagates to main and stops the JVM.
     */
    private void initializePostConstructEvents(Injector injector) {
        VirtRunnerTestStepListener virtRunnerTestStepListener = injector.getInstance(VirtRunnerTestStepListener.class);
        virtRunnerTestStepListener.registerVirtRunner();
        FileRemover.ShutdownHook shutdownHook = injector.getInstance(FileRemover.ShutdownHook.class);
        shutdownHook.setShutdownHook();
        ExecutorManagerImpl executorManager = injector.getInstance(ExecutorManagerImpl.class);
        executorManager.initialize();
        try {
            ComponentsActivator componentsActivator = injector.getInstance(ComponentsActivator.class);
            componentsActivator.start();
        } catch (Exception exception) {
            log.error(exception.getMessage(), exception);
        }
        VirtualUserTrackerImpl virtualUserTracker = injector.getInstance(VirtualUserTrackerImpl.class);
        virtualUserTracker.init();
        try {
            SoapUIComponentActivator soapUIComponentActivator = injector.getInstance(SoapUIComponentActivator.class);
            soapUIComponentActivator.start();
        } catch (Exception exception) {
            log.error(exception.getMessage(), exception);
        }

    }

	public void run(CommandLine cmd) {
		initializeIndependentEagerSingletons();
		// The command line reaches the agent module here, so bindings can depend on the parsed
		// flags.
		Injector injector = Guice.createInjector(new LoadUIAgentLicenseInitializerModule(), new LoadUIAgentModule(cmd));
		initializePostConstructEvents(injector);

		// Console dialogs replace UI dialogs, since the agent runs without a desktop interface.
		UISupport.setDialogs(new ConsoleDialogs());
        ReadyApiAnalytics analytics = ReadyApiAnalytics.getInstance();
        // The session label records whether the docker flag was given; the stop event at the end
        // always uses the plain label.
        if (cmd.hasOption(DOCKER_FLAG)) {
        	analytics.trackSessionStart("LoadUIAgent (Docker)");
        } else {
        	analytics.trackSessionStart("LoadUIAgent");
        }
		
		SoapUIExtensionClassLoader.ensure();
		final DefaultSoapUICore core = (DefaultSoapUICore) ApplicationEnvironment.getSoapUICore();
		// The core may be null, and the cast is done before the check. Plugin loading is skipped
		// when no core is available.
		if (core != null) {
			core.ensurePluginsLoaded();
		}

		final ControllerImpl controllerImpl = (ControllerImpl) injector.getInstance(ControllerImpl.class);
		controllerImpl.init();

        final DiscoveryResponder discoveryResponder = injector.getInstance(DiscoveryResponder.class);

		// Fills the three placeholders in order: module type, version and build number.
		final String messageContent = String.format(AGENT_STARTED_MESSAGE, ModuleType.LOADUI_NG, ReadyApiCoreModule.READY_API_VERSION,
				ReadyApiCoreModule.READY_API_BUILD_NUMBER);
		log.info(messageContent);

		boolean avoidCommandLineReading = false;
		if (cmd.hasOption(AVOID_CONSOLE_INTERACTION_FLAG)) {
			avoidCommandLineReading = true;
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		// Runs until "exit" or an interrupt; with the console flag set, only an interrupt ends it.
		while (true) {
			try {
				if (avoidCommandLineReading) {
					Thread.sleep(100);
				} else {
					String command = br.readLine();
					// The match ignores case, so "EXIT" or "Exit" also stop the agent. Other text
					// is ignored.
					if (command != null && !command.isEmpty() && command.toLowerCase().equals(END_COMMAND)) {
						break;
					}
					// readLine returns null at end of input, so a closed stdin makes the loop poll
					// every 100 ms instead of spinning.
					if (command == null) {
						Thread.sleep(100);
					}
				}
			} catch (IOException ex) {
				// After a read failure, console reading stops for good and the loop just sleeps.
				avoidCommandLineReading = true;
			} catch (InterruptedException ex) {
				// an interrupt stops the agent
				break;
			}
			
		}
		analytics.trackSessionStop("LoadUIAgent");
		
	}
}
