package com.eviware.loadui.impl;

import com.eviware.loadui.api.ui.LatestDirectoryService;
import com.google.inject.Singleton;

/**
 * The one latest-directory service of the program.
 */
@Singleton
public class LatestDirectoryServiceImpl implements LatestDirectoryService
{
}
