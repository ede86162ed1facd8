// Stand-in for the host application's core module: binds the core and installs the licence module;
// both steps are hooks that subclasses replace.
package com.eviware.soapui;

import com.google.inject.AbstractModule;
import com.welvitro.ready.license.LicenseModule;

public class SoapUICoreModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bindSoapUIProCore();
		installLicenseModule();
	}

	protected void bindSoapUIProCore()
	{
		bind( SoapUICore.class ).to( DefaultSoapUICore.class ).asEagerSingleton();
	}

	protected void installLicenseModule()
	{
		install( new LicenseModule() );
	}
}
