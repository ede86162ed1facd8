/*
 * Filters a directory listing down to two exact names: the database file and the execution
 * properties file. The directory argument is ignored.
 */
package com.eviware.loadui.impl.statistics.db.migration;

import com.welvitro.ready.db.h2.migration.H2DatabaseExtension;

import java.io.File;
import java.io.FilenameFilter;

import javax.inject.Singleton;

@Singleton
public class LoadUIRollbackDatabaseFilter implements FilenameFilter {

    private static final String EXECUTION_PROPERTIES = "test_execution.properties";

    @Override
    public boolean accept( final File dir, final String name ) {
        if( !isLoadUIDatabase(name) && !isExecutionProperties(name) ) {
            return false;
        }

        return true;
    }

    private boolean isLoadUIDatabase( final String name ) {
        // This is an exact, case-sensitive match on "data" plus the modern extension's name, so
        // databases with any other base name or extension are left alone.
        return new StringBuilder("data").append(H2DatabaseExtension.MODERN.getName()).toString().equals(name);
    }

    private boolean isExecutionProperties( final String name ) {
        return EXECUTION_PROPERTIES.equals(name);
    }
}
