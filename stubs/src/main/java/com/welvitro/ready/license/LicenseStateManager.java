// Stand-in for the host application's licence state: which licences are present for which modules.
package com.welvitro.ready.license;

import java.util.List;
import java.util.Map;

import com.welvitro.ready.core.UniqueUserIdentifier;
import com.welvitro.ready.license.slm.LicenseManagerService;
import com.welvitro.ready.license.slm.tokens.license.License;
import com.welvitro.ready.license.slm.tokens.license.LicenseStatusInformation;
import com.welvitro.ready.license.slm.tokens.license.LicenseToken;
import com.welvitro.ready.license.slm.tokens.user.UserProfile;
import com.welvitro.ready.license.state.LogoutRequestEvent;
import com.welvitro.ready.license.state.SlmShutdownRequestEvent;

public interface LicenseStateManager
{
	LicenseManagerService getForModule( LicensedModule module );

	List<LicenseManagerService> getLicenseManagers();

	UserProfile getCurrentUser( LicensedModule module );

	UniqueUserIdentifier getUserIdentificationInformation();

	boolean hasConnectionIssues();

	void loggedIn( LicenseFlow flow );

	void logoutRequest( LogoutRequestEvent logoutRequestEvent );

	void releaseLicense( LicensedModule module );

	void shutdownRequest( SlmShutdownRequestEvent slmShutdownRequestEvent );

	Map<Integer, LicenseStatusInformation> getLicenseStatuses();

	boolean atLeastOneLicenseAvailableForceAcquire();

	boolean atLeastOneLicenseAvailable();

	License getLicense( LicensedModule licensedModule, boolean lfAware );

	void removeDisabledLicense( LicensedModule licensedModule );

	List<LicensedModule> getLicensedModules();

	boolean hasAnyLicensesStored();

	int getMinHoursTillExpiration();

	boolean isValidLicensePresent( LicensedModule forModule );

	LicensedModule getVirtServerOrServiceVModule();

	boolean isValidNonTrialLicensePresent( LicensedModule forModule );

	LicenseToken getLicenseToken( LicensedModule forModule );
}
