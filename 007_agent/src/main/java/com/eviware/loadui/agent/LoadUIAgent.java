/*
 * Starts the headless agent process. main parses the command line and initializes the WS-Security,
 * XML Security and CA certificate support, then hands the parsed options to run. run builds a
 * Guice injector from the license module and LoadUIAgentModule, starts the objects it pulls from
 * that injector and then blocks the main thread. While blocked, the thread either sleeps in a loop
 * or reads console lines until "exit" is typed, and analytics session start and stop events
 * bracket that wait. Any failure during startup is printed and ends the JVM with status -1.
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
import com.eviware.soapui.support.components.CacertsInitializer;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.LogInitializer;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.core.analytics.ReadyApiAnalytics;
import com.welvitro.ready.core.module.ModuleType;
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
    private final static String DOCKER_CONTEXT_OPTION_DESCRIPTION = "Is running in a Docker container";
    private final static String FAILED_TO_START_AGENT_ERROR = "Could not start the agent, shutting down the JVM";
    private static final String AGENT_STARTED_MESSAGE = "%s Agent %s (build %s) has started";
    private static final Logger log = LoggerFactory.getLogger(LoadUIAgent.class);

    /**
     * Compared with the lowercased console input, so "EXIT" or "Exit" also stops the agent.
     */
    private static final String END_COMMAND = "exit";

    /**
     * Option names for Apache Commons CLI. The first only changes the analytics session name; the
     * second makes run skip console reading entirely.
     */
    private static final String DOCKER_FLAG = "inside_docker";
    private static final String AVOID_CONSOLE_INTERACTION_FLAG = "ignore_console_management";

    private static final String DISALLOW_CONSOLE_INTERACTION = "Disallow stopping agent from console";

    static {
        LogInitializer.initLogging();
    }

    /**
     * Declares Exception, but every Throwable is caught inside, so a failed start ends with a
     * printed stack trace, a logged error and exit status -1 instead of propagating.
     */
    public static void main(String[] args) throws Exception {

        try {
            CommandLineParser parser = new PosixParser();
            Options agentRunOptions = new Options();

            Option dockerOption = new Option(DOCKER_FLAG, DOCKER_CONTEXT_OPTION_DESCRIPTION);
            agentRunOptions.addOption(dockerOption);

            Option consoleInteractionOption = new Option(AVOID_CONSOLE_INTERACTION_FLAG, DISALLOW_CONSOLE_INTERACTION);
            agentRunOptions.addOption(consoleInteractionOption);

            // The security libraries and certificates are set up before the injector is created,
            // so objects built from it find them ready.
            WSSConfig.init();
            Init.init();
            CacertsInitializer.initializeCacerts();

            // A property-style option: each occurrence takes two values split on '=', so an
            // argument such as -Dname=true becomes the entry name=true, later read through
            // getOptionProperties("D") in LoadUIAgentModule.
            Option opt = Option.builder()
                    .longOpt("D")
                    .argName("property=value")
                    .hasArgs()
                    .valueSeparator()
                    .numberOfArgs(2)
                    .desc("Custom properties")
                    .build();
            agentRunOptions.addOption(opt);

            // An unrecognized dash option makes parse throw, and the catch below turns that into
            // exit -1.
            CommandLine cmd = parser.parse(agentRunOptions, args);
            new LoadUIAgent().run(cmd);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            log.error(FAILED_TO_START_AGENT_ERROR);
            System.exit(-1);
        }
    }

    private void initializeIndependentEagerSingletons() {

    }

    /**
     * Fetches objects from the injector and calls their start-up methods in a fixed order: virt
     * runner registration, the file-removal shutdown hook, the executor manager, the components
     * activator, the virtual user tracker and the SoapUI component activator. Only the two
     * activators are wrapped, so their failures are logged and startup continues. A failure in any
     * other step propagates to main and stops the JVM.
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
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        VirtualUserTrackerImpl virtualUserTracker = injector.getInstance(VirtualUserTrackerImpl.class);
        virtualUserTracker.init();
        try {
            SoapUIComponentActivator soapUIComponentActivator = injector.getInstance(SoapUIComponentActivator.class);
            soapUIComponentActivator.start();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Steps run in order: injector creation, start-up calls, console dialogs, session start,
     * plugin loading and controller init. After that the method blocks in the wait loop and
     * records the session stop when it ends. Runtime exceptions are not caught here, so they reach
     * main's handler.
     */
    public void run(CommandLine cmd) {
        initializeIndependentEagerSingletons();
        Injector injector = Guice.createInjector(new LoadUIAgentLicenseInitializerModule(), new LoadUIAgentModule(cmd));
        initializePostConstructEvents(injector);
        // Dialog requests from shared code are answered through the console, since the agent is
        // configured headless.
        UISupport.setDialogs(new ConsoleDialogs());

        ReadyApiAnalytics analytics = ReadyApiAnalytics.getInstance();
        // Only the analytics session name depends on the inside_docker flag.
        if (cmd.hasOption(DOCKER_FLAG)) {
            analytics.trackSessionStart("LoadUIAgent (Docker)");
        } else {
            analytics.trackSessionStart("LoadUIAgent");
        }

        SoapUIExtensionClassLoader.ensure();
        // When no core is registered yet the cast of null succeeds, and plugin loading is skipped.
        DefaultSoapUICore core = (DefaultSoapUICore) ApplicationEnvironment.getSoapUICore();
        if (core != null) {
            core.ensurePluginsLoaded();
        }

        ControllerImpl controllerImpl = injector.getInstance(ControllerImpl.class);
        controllerImpl.init();

        DiscoveryResponder discoveryResponder = injector.getInstance(DiscoveryResponder.class);
        String messageContent = String.format(AGENT_STARTED_MESSAGE, ModuleType.LOADUI_NG,
                ReadyApiCoreModule.READY_API_VERSION, ReadyApiCoreModule.READY_API_BUILD_NUMBER);
        log.info(messageContent);

        boolean avoidCommandLineReading = cmd.hasOption(AVOID_CONSOLE_INTERACTION_FLAG);

        // Keep the agent alive until the end command is entered on the console (or the thread is interrupted)
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            try {
                // With console interaction disabled, or after a read error, the loop only sleeps
                // in 100 ms steps until the thread is interrupted.
                if (avoidCommandLineReading) {
                    Thread.sleep(100);
                    continue;
                }

                String command = reader.readLine();
                // Example: "Exit" lowercases to "exit" and falls through to the final break, while
                // "quit" or an empty line loops again. A null line means the input stream has
                // ended, so the loop sleeps 100 ms instead of spinning on it.
                if (command == null || command.isEmpty() || !command.toLowerCase().equals(END_COMMAND)) {
                    if (command == null) {
                        Thread.sleep(100);
                    }
                    continue;
                }
            } catch (IOException e) {
                // A read error switches to the sleep-only mode for good rather than stopping the
                // agent.
                avoidCommandLineReading = true;
                continue;
            } catch (InterruptedException ie) {
                break;
            }
            break;
        }

        // Reached only after "exit" is read or the thread is interrupted, since the loop has no
        // other way out.
        analytics.trackSessionStop("LoadUIAgent");
    }

}
