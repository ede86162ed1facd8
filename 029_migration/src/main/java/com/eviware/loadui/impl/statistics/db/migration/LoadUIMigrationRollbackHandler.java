/*
 * Deletes, on rollback, the files a migration left in each subdirectory of the statistics database
 * base directory. getMigratedFiles collects the matches chosen by the injected filter, and
 * rollback removes them one by one; each call rescans the disk.
 */
package com.eviware.loadui.impl.statistics.db.migration;

import com.eviware.loadui.impl.statistics.store.H2ExecutionManager;
import com.welvitro.ready.db.h2.migration.H2MigrationRollbackHandler;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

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

    public List<File> getMigratedFiles() {
        // A missing base directory means nothing was migrated, so an empty list is returned.
        final File file = new File(executionManager.getDBBaseDir());
        if (!file.exists()) {
            return List.of();
        }
        // listFiles returns null on an I/O error, so both levels fall back to an empty array; only
        // files directly inside each first-level subdirectory are checked.
        return Arrays.stream(Objects.requireNonNullElse(file.listFiles(), new File[0]))
                .filter(File::isDirectory)
                .map(directory -> Objects.requireNonNullElse(directory.listFiles(rollbackDatabaseFilter), new File[0]))
                .flatMap(Stream::of)
                .toList();
    }

    private void remove(final File file) {
        try {
            // A file that is already gone is skipped; a failed delete is only logged, so the
            // remaining files are still removed.
            Files.deleteIfExists(file.toPath());
        } catch (IOException e) {
            logger.warn("Failed to delete migrated file: {}", file.getName());
        }
    }

}
