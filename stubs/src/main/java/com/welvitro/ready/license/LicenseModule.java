// Stand-in for the host application's licence module: binds the licence state manager (which answers
// that no licence is present) and the licence service.
package com.welvitro.ready.license;

import com.google.inject.AbstractModule;

public class LicenseModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind( LicenseService.class ).toInstance( LicenseBootstrap.getLicenseService() );
		registerLicenseStateManager();
	}

	protected void registerLicenseStateManager()
	{
		bind( LicenseStateManager.class ).to( DefaultLicenseStateManager.class );
	}
}
