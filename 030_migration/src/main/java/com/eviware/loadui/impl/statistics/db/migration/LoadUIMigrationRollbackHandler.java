/*
 * Deletes the files that an H2 database migration left behind, so that a failed migration can be
 * undone. rollback collects files from each immediate subdirectory of the execution manager's base
 * directory, keeping only those the injected filter accepts, and deletes each one. An IOException
 * on one file is logged, and the remaining files are still deleted.
 */
package com.eviware.loadui.impl.statistics.db.migration;

import com.eviware.loadui.impl.statistics.store.H2ExecutionManager;
import com.welvitro.ready.db.h2.migration.H2MigrationRollbackHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class LoadUIMigrationRollbackHandler implements H2MigrationRollbackHandler {
    private static final Logger logger = LoggerFactory.getLogger(LoadUIMigrationRollbackHandler.class);

    private final LoadUIRollbackDatabaseFilter rollbackDatabaseFilter;
    private final H2ExecutionManager executionManager;

    @Inject
    public LoadUIMigrationRollbackHandler(final LoadUIRollbackDatabaseFilter rollbackDatabaseFilter, final H2ExecutionManager executionManager) {
        this.rollbackDatabaseFilter = rollbackDatabaseFilter;
        this.executionManager = executionManager;
    }

    @Override
    public void rollback() {
        getMigratedFiles().forEach(this::remove);
    }

    /**
     * Searches exactly one level down, so files lying directly in the base directory and files in
     * deeper subdirectories are never returned. A missing base directory yields an empty list.
     */
    public List<File> getMigratedFiles() {
        final File file = new File(executionManager.getDBBaseDir());
        if(!file.exists()) {
            return List.of();
        }

        // listFiles returns null on an I/O error, so an empty array is used instead and the result
        // is treated as having no entries.
        final var files = Objects.requireNonNullElse(file.listFiles(), new File[0]);
        return Arrays.stream(files)
                .filter(File::isDirectory)
                .map(directory -> Objects.requireNonNullElse(directory.listFiles(rollbackDatabaseFilter), new File[0]))
                .flatMap(Stream::of)
                .toList();

    }

    private void remove( final File file ) {
        try {
            Files.deleteIfExists(file.toPath());
        } catch(final IOException e) {
            // Only the file name is logged, not the exception.
            logger.warn("Failed to delete migrated file: {}", file.getName());
        }
    }
}
