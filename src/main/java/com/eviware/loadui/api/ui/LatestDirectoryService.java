package com.eviware.loadui.api.ui;

/**
 * Remembers the directory last used in file dialogs.
 */
public interface LatestDirectoryService
{
}
