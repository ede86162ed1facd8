// Stand-in for the host application's full core, made by the injector from the command line and
// settings options. Licence initialisation is a hook that subclasses may replace; here it does nothing
// (no licence is present in this build).
package com.eviware.soapui;

import org.apache.commons.cli.CommandLine;

import com.eviware.soapui.support.SoapUIException;
import com.google.inject.Injector;
import com.welvitro.ready.license.LicenseUserInterface;
import com.welvitro.ready.ui.toolbar.ReadyApiToolbarComponentRegistry;

public class SoapUIProCore extends DefaultSoapUICore
{
	public SoapUIProCore( Injector injector, CommandLine commandLine, ReadyApiToolbarComponentRegistry toolbarComponentRegistry,
			Boolean commandLineMode, String settingsFile, String settingsPassword ) throws SoapUIException
	{
	}

	protected void initializeLicenses( LicenseUserInterface licenseUserInterface )
	{
	}
}
