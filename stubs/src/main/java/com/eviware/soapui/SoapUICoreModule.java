// Stand-in for the host application's core module: binds the core and installs the licence module;
// both steps are hooks that subclasses replace. The settings file the core is made with comes from the
// system property "ready.settingsFile" (none by default), its password from "ready.settingsPassword".
package com.eviware.soapui;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;
import com.welvitro.ready.license.LicenseModule;

public class SoapUICoreModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind( String.class ).annotatedWith( Names.named( "settingsFile" ) ).toInstance(
				System.getProperty( "ready.settingsFile", "" ) );
		bind( String.class ).annotatedWith( Names.named( "settingsPassword" ) ).toInstance(
				System.getProperty( "ready.settingsPassword", "" ) );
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
