/*
 * Handles a pending H2 database migration for the agent by logging where the migration
 * instructions are and how to start the agent with the ignore-migration property set to true, then
 * ending the JVM.
 */
package com.eviware.loadui.agent;

import com.welvitro.ready.db.h2.migration.H2MigrationStatusView;
import com.welvitro.ready.db.h2.migration.MigrationProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUIAgentH2MigrationStatusView implements H2MigrationStatusView {
    private static final Logger logger = LoggerFactory.getLogger(H2MigrationStatusView.class);
    private static final int EXIT_CODE = 0;
    private static final String documentationUrl = "https://support.welvitro.com/readyapi/docs/general-info/install/h2-migration.html";

    @Override
    public void displayConfirmIgnoreMigrationMessage() {
        logger.info("Due to an upgrade of the H2 database, data migration is required.");
        logger.info("To migrate your data, follow the instructions: {}", documentationUrl);
        logger.info("To skip the migration, run loaduiagent with the following option:");
        // Printed in the -D form that LoadUIAgent parses and LoadUIAgentModule copies into a
        // system property.
        logger.info("-D{}=true", MigrationProperties.IGNORE_MIGRATION.getPropertyName());
        // Exit status 0, so the stop is reported as a normal exit.
        System.exit(EXIT_CODE);
    }
}
