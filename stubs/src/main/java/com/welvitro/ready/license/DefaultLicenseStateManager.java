// Stand-in for the host application's licence state manager. No licence is present in this build: every
// check answers no, no licence, token or manager is handed out, and login/logout do nothing.
package com.welvitro.ready.license;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.inject.Inject;
import com.welvitro.ready.core.UniqueUserIdentifier;
import com.welvitro.ready.license.slm.LicenseManagerService;
import com.welvitro.ready.license.slm.tokens.license.License;
import com.welvitro.ready.license.slm.tokens.license.LicenseStatusInformation;
import com.welvitro.ready.license.slm.tokens.license.LicenseToken;
import com.welvitro.ready.license.slm.tokens.user.UserProfile;
import com.welvitro.ready.license.state.LicenseState;
import com.welvitro.ready.license.state.LogoutRequestEvent;
import com.welvitro.ready.license.state.SlmShutdownRequestEvent;

public class DefaultLicenseStateManager implements LicenseStateManager
{
	@Inject
	public DefaultLicenseStateManager( LicenseState licenseState, NullFlow licenseStorage )
	{
	}

	public LicenseManagerService getForModule( LicensedModule module )
	{
		return null;
	}

	public List<LicenseManagerService> getLicenseManagers()
	{
		return Collections.emptyList();
	}

	public UserProfile getCurrentUser( LicensedModule module )
	{
		return null;
	}

	public UniqueUserIdentifier getUserIdentificationInformation()
	{
		return UniqueUserIdentifier.getInstance();
	}

	public boolean hasConnectionIssues()
	{
		return false;
	}

	public void loggedIn( LicenseFlow flow )
	{
	}

	public void logoutRequest( LogoutRequestEvent logoutRequestEvent )
	{
	}

	public void releaseLicense( LicensedModule module )
	{
	}

	public void shutdownRequest( SlmShutdownRequestEvent slmShutdownRequestEvent )
	{
	}

	public Map<Integer, LicenseStatusInformation> getLicenseStatuses()
	{
		return Collections.emptyMap();
	}

	public boolean atLeastOneLicenseAvailableForceAcquire()
	{
		return false;
	}

	public boolean atLeastOneLicenseAvailable()
	{
		return false;
	}

	public License getLicense( LicensedModule licensedModule, boolean lfAware )
	{
		return null;
	}

	public void removeDisabledLicense( LicensedModule licensedModule )
	{
	}

	public List<LicensedModule> getLicensedModules()
	{
		return Collections.emptyList();
	}

	public boolean hasAnyLicensesStored()
	{
		return false;
	}

	public int getMinHoursTillExpiration()
	{
		return 0;
	}

	public boolean isValidLicensePresent( LicensedModule forModule )
	{
		return false;
	}

	public LicensedModule getVirtServerOrServiceVModule()
	{
		return null;
	}

	public boolean isValidNonTrialLicensePresent( LicensedModule forModule )
	{
		return false;
	}

	public LicenseToken getLicenseToken( LicensedModule forModule )
	{
		return null;
	}
}
