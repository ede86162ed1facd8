/*
 * Runs a fixed launcher command with the first program argument appended as its last argument,
 * waits for that process to finish and logs the outcome. With no arguments it only logs that
 * nothing was launched.
 */
package com.eviware.loadui.agent;

import com.welvitro.ready.core.LogInitializer;

import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUIAgentLauncher {
    public static final Logger log;
    /**
     * Split on single spaces into a program and its arguments, so no single part may contain a
     * space.
     */
    private static final String launcher = "open -a Terminal";

    static {
        LogInitializer.initLogging();
        log = LoggerFactory.getLogger(LoadUIAgentLauncher.class);
    }

    public static void main(String[] args) {
        try {
            if (args != null && args.length > 0) {
                log.info("Launch command : " + args[0]);
                // The launcher is a program followed by its arguments, so each part must be a separate element
                String[] launcherParts = launcher.split(" ");
                // Example: the launcher string splits into three parts, the copy grows to four
                // elements and args[0] fills the last slot.
                String[] command = Arrays.copyOf(launcherParts, launcherParts.length + 1);
                command[launcherParts.length] = args[0];
                // Exceptions are only logged, so main returns normally and the exit status does
                // not show a failed launch.
                Process p = Runtime.getRuntime().exec(command);
                p.waitFor();
                log.info("Launch command complete");
            } else {
                log.info("Launch command not be executed. Agent not specified");
            }
        } catch (InterruptedException e) {
            log.error("InterruptedException :" + e.getMessage());
        } catch (IOException e) {
            log.error("IOException :" + e.getMessage());
        } catch (Exception e) {
            log.error("CommonException :" + e.getMessage());
        }
    }
}
