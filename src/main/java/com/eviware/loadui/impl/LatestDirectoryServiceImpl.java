package com.eviware.loadui.impl;

import com.eviware.loadui.api.ui.LatestDirectoryService;
import com.google.inject.Singleton;

/**
 * The service that remembers the directory last used in file dialogs. No part of the program asks
 * it for anything, so it holds nothing.
 */
@Singleton
public class LatestDirectoryServiceImpl implements LatestDirectoryService
{
}
