package com.eviware.loadui;

import com.eviware.loadui.api.reporting.LoadUIReportingManager;
import com.eviware.loadui.impl.reporting.LoadUIReportingManagerImpl;
import com.google.inject.AbstractModule;

/**
 * Makes the reporting manager (load test report, statistics report and data export) available:
 * injected as LoadUIReportingManager, or through getReportingManager() where nothing is injected.
 */
public class LoadUIReportingModule extends AbstractModule
{
	public static LoadUIReportingManager getReportingManager()
	{
		return LoadUIReportingManagerImpl.instance();
	}

	@Override
	protected void configure()
	{
		// Binds the object instance() returns while the module is configured; every injection then
		// gets that one object.
		bind( LoadUIReportingManager.class ).toInstance( getReportingManager() );
	}
}
