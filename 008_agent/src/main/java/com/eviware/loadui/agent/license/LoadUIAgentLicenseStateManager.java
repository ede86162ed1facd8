/*
 * License state manager for the agent that answers every query as though licensing were satisfied,
 * without contacting any license service. Availability, validity and stored-license checks return
 * true. Collections come back empty and immutable. Lookups for services, licenses, tokens and
 * modules return null. Callbacks for login, logout, release, removal and shutdown do nothing, so
 * callers must cope with null from the lookup methods.
 */
package com.eviware.loadui.agent.license;

import com.google.inject.Inject;
import com.welvitro.ready.core.UniqueUserIdentifier;
import com.welvitro.ready.license.DefaultLicenseStateManager;
import com.welvitro.ready.license.LicenseFlow;
import com.welvitro.ready.license.LicensedModule;
import com.welvitro.ready.license.NullFlow;
import com.welvitro.ready.license.slm.LicenseManagerService;
import com.welvitro.ready.license.slm.tokens.license.License;
import com.welvitro.ready.license.slm.tokens.license.LicenseStatusInformation;
import com.welvitro.ready.license.slm.tokens.license.LicenseToken;
import com.welvitro.ready.license.slm.tokens.user.UserProfile;
import com.welvitro.ready.license.state.LicenseState;
import com.welvitro.ready.license.state.LogoutRequestEvent;
import com.welvitro.ready.license.state.SlmShutdownRequestEvent;

import java.util.List;
import java.util.Map;

class LoadUIAgentLicenseStateManager extends DefaultLicenseStateManager {


    /**
     * Both dependencies go only to the base class; this class keeps no state of its own.
     */
    @Inject
    public LoadUIAgentLicenseStateManager(final LicenseState licenseState, final NullFlow licenseStorage) {
        super(licenseState, licenseStorage);
    }

    @Override
    public LicenseManagerService getForModule(final LicensedModule module) {
        // No license manager exists for any module, so null is returned instead of a service.
        return null;
    }

    @Override
    public List<LicenseManagerService> getLicenseManagers() {
        // List.of gives an immutable empty list; adding to it throws
        // UnsupportedOperationException.
        return List.of();
    }

    @Override
    public UserProfile getCurrentUser(final LicensedModule module) {
        // Builds a new, empty profile on each call rather than keeping one current user.
        return new UserProfile();
    }

    @Override
    public UniqueUserIdentifier getUserIdentificationInformation() {
        return UniqueUserIdentifier.getInstance();
    }

    @Override
    public boolean hasConnectionIssues() {
        return false;
    }

    @Override
    public void loggedIn(final LicenseFlow flow) {
    }

    @Override
    public void logoutRequest(final LogoutRequestEvent logoutRequestEvent) {
    }

    @Override
    public void releaseLicense(final LicensedModule module) {
    }

    @Override
    public void shutdownRequest(final SlmShutdownRequestEvent slmShutdownRequestEvent) {
    }

    @Override
    public Map<Integer, LicenseStatusInformation> getLicenseStatuses() {
        // Immutable empty map, so no status is reported for any license id.
        return Map.of();
    }

    @Override
    public boolean atLeastOneLicenseAvailableForceAcquire() {
        return true;
    }

    @Override
    public boolean atLeastOneLicenseAvailable() {
        return true;
    }

    @Override
    public License getLicense(LicensedModule licensedModule, boolean lfAware) {
        return null;
    }

    @Override
    public void removeDisabledLicense(LicensedModule licensedModule) {

    }

    @Override
    public List<LicensedModule> getLicensedModules() {
        return List.of();
    }

    @Override
    public boolean hasAnyLicensesStored() {
        // Reports stored licenses even though getLicensedModules returns an empty list.
        return true;
    }

    @Override
    public int getMinHoursTillExpiration() {
        // Zero hours, even though the validity checks report true.
        return 0;
    }

    @Override
    public boolean isValidLicensePresent(LicensedModule forModule) {
        return true;
    }

    @Override
    public LicensedModule getVirtServerOrServiceVModule() {
        // Null regardless of which modules exist, since this manager tracks none.
        return null;
    }

    @Override
    public boolean isValidNonTrialLicensePresent(LicensedModule forModule) {
        return true;
    }

    @Override
    public LicenseToken getLicenseToken(LicensedModule forModule) {
        // Null even when isValidLicensePresent returns true for the same module.
        return null;
    }
}
