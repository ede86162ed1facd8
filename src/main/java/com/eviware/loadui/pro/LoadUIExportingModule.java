package com.eviware.loadui.pro;

import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.pro.impl.export.RawDataExporter;
import com.google.inject.AbstractModule;

/**
 * Binds the data exporter that writes statistics as CSV (raw-data export of the runner and the
 * statistics tables).
 */
public class LoadUIExportingModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		// This is the only DataExporter binding here; binding it again in the same injector makes
		// Guice fail at startup.
		bind( DataExporter.class ).to( RawDataExporter.class );
	}
}
