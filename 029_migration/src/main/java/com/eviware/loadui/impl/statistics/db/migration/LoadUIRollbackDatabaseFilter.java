/*
 * Accepts exactly two file names, the H2 database file named data plus the modern extension and
 * test_execution.properties; the directory argument is ignored.
 */
package com.eviware.loadui.impl.statistics.db.migration;

import com.welvitro.ready.db.h2.migration.H2DatabaseExtension;

import jakarta.inject.Singleton;

import java.io.File;
import java.io.FilenameFilter;

@Singleton
public class LoadUIRollbackDatabaseFilter implements FilenameFilter {

    private final static String EXECUTION_PROPERTIES = "test_execution.properties";

    @Override
    public boolean accept(final File dir, final String name) {
        if (!isLoadUIDatabase(name) && !isExecutionProperties(name)) {
            return false;
        }
        return true;
    }

    private boolean isLoadUIDatabase(final String name) {
        // The name is rebuilt on each call and compared exactly, so different case or another
        // extension does not match.
        return new StringBuilder("data").append(H2DatabaseExtension.MODERN.getName()).toString().equals(name);
    }

    private boolean isExecutionProperties(final String name) {
        return EXECUTION_PROPERTIES.equals(name);
    }

}
