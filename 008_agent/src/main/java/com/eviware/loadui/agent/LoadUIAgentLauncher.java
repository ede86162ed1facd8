/*
 * Entry point that runs the command given as the first argument through the system open command in
 * a new Terminal window, then logs the outcome. The static block sets up logging before the logger
 * is fetched. Every failure is logged by message only, so main always returns normally.
 */
package com.eviware.loadui.agent;

import com.welvitro.ready.core.LogInitializer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUIAgentLauncher {

    public static final Logger log;

    static {
        // Runs before getLogger, so the logger is created only after logging has been set up.
        LogInitializer.initLogging();
        log = LoggerFactory.getLogger(LoadUIAgentLauncher.class);
    }

    private static final String LAUNCHER_TOKEN_OPEN = "open";
    private static final String LAUNCHER_TOKEN_A = "-a";
    private static final String LAUNCHER_TOKEN_TERMINAL = "Terminal";

    /**
     * Opens the agent command given as the first argument in the Terminal application
     * ('open -a Terminal &lt;command&gt;') and waits for it to finish.
     */
    public static void main(String[] args) {
        try {
            // With no argument nothing is launched. Only args[0] is used and any further arguments
            // are ignored.
            if (args == null || args.length <= 0) {
                log.info("Launch command not be executed. Agent not specified");
                return;
            }

            log.info("Launch command : " + args[0]);

            // Passing an array keeps args[0] as one argument even if it contains spaces, e.g.
            // open, -a, Terminal, args[0].
            Process p = Runtime.getRuntime().exec(new String[]{LAUNCHER_TOKEN_OPEN, LAUNCHER_TOKEN_A, LAUNCHER_TOKEN_TERMINAL, args[0]});
            //Wait
            p.waitFor();

            log.info("Launch command complete");
        } catch (InterruptedException e) {
            // Exceptions are not rethrown; the catch for Exception covers anything else thrown
            // inside the try.
            log.error("InterruptedException :" + e.getMessage());
        } catch (IOException e) {
            log.error("IOException :" + e.getMessage());
        } catch (Exception e) {
            log.error("CommonException :" + e.getMessage());
        }
    }
}
