/*
 * Implements the license manager service with fixed answers and consults no license file or
 * server. Validity, presence and initialization checks report true, and expiry and reservation
 * checks report false. The install, check-in, invalidation and setter methods do nothing. The only
 * state is the `LicensedModule` injected through the constructor, which `getLicensedModule`
 * returns and `supports` compares against. Several getters return null or an empty string, so
 * callers receive no data from them.
 */
package com.eviware.loadui.agent.license;

import com.google.inject.Inject;
import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseImpl;
import com.welvitro.ready.license.LicenseData;
import com.welvitro.ready.license.LicenseInfo;
import com.welvitro.ready.license.api.ActivationMode;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.license.exception.ExpireDateNotSetException;
import com.welvitro.ready.license.exception.InvalidLicenseException;
import com.welvitro.ready.license.protection.LicenseActivationResult;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.license.protection.SoapuiProtectionSupport;

import dev.entities.Customer;

import java.io.IOException;
import java.net.URL;
import java.util.Date;

public class LoadUIAgentLicenseManagerServiceImpl implements LicenseManagerService {
	/**
	 * Supplied by Guice at construction. It is the single module this service claims to handle.
	 */
	private final LicensedModule licensedModule;

	@Inject
	public LoadUIAgentLicenseManagerServiceImpl(LicensedModule licensedModule) {
		this.licensedModule = licensedModule;
	}

	public void initLicenseSupport(boolean floating, boolean allowsResetTrial) throws IOException, InvalidLicenseException {

	}

	@Override
	public void initLicenseSupport(boolean floating, boolean allowsResetTrial, ActivationMode activationMode) throws IOException, InvalidLicenseException {

	}

	@Override
	public boolean isLicenseValid() {
		return true;
	}

	@Override
	public LicenseInfo getLicenseInfo() {
		// The anonymous `LicenseImpl` answers only the "LicenseType" and "EMail" keys with fixed
		// values. Every other key returns the caller's default, for example `getProperty("Name",
		// "x")` yields "x".
		License license = new LicenseImpl() {
			@Override
			public String getProperty(String key, String defaultValue) {
				if("LicenseType".equals(key)){
					return "standard";
				}else if ("EMail".equals(key)){
					return "agent@mail.example";
				}
				return defaultValue;
			}
		};
		// `LicenseData` reads from this overridden lookup, so any license type it reports comes
		// out as "standard".
		return new LicenseData(license);
	}

	@Override
	public int getNumberOfAllowedRunningVirts() {
		// Always 2, independent of any license content.
		return 2;
	}

	@Override
	public void runtimeExpiration() {

	}

	@Override
	public Date getReservedLicenseStartDate() {
		return null;
	}

	@Override
	public boolean installFloatingLicense() throws InvalidLicenseException, IOException, ExpireDateNotSetException {
		return true;
	}

	@Override
	public LicensedModule getLicensedModule() {
		return licensedModule;
	}

	@Override
	public void saveVersionAndInstallationType() {

	}

	@Override
	public boolean isLicensePresent() {
		return true;
	}

	@Override
	public boolean hasTrialExpiredRecently() {
		return false;
	}

	@Override
	public boolean hasProExpiredRecently() {
		return false;
	}

	@Override
	public String getLicenseFilePath() {
		return "";
	}

	@Override
	public int deactivateLicense(boolean headless) {
		// Returns 0 without deactivating anything, whether headless or not.
		return 0;
	}

	@Override
	public void invalidateLicense() {

	}

	@Override
	public void promptForLicenseInHeadlessMode() throws IOException, InvalidLicenseException {

	}

	@Override
	public void installLicenseInHeadlessMode(String activationKey) throws IOException, InvalidLicenseException {

	}

	@Override
	public boolean isFloatingLicense() {
		return false;
	}

	@Override
	public void checkInFloatingLicense() throws IOException, InvalidLicenseException {

	}

	@Override
	public void deleteExistingLicense() {

	}

	@Override
	public String getFloatingLicenseServerAddress() {
		// A fixed host name, although `isFloatingLicense` reports false.
		return "localhost";
	}

	@Override
	public boolean reserveLicenseExists() {
		return false;
	}

	@Override
	public boolean isLicenseInitialized() {
		return true;
	}

	@Override
	public void beforeInstallation(LicensedModule licensedModule) {

	}

	@Override
	public boolean supports(LicensedModule licensedModule) {
		// Compares by reference, so an equal but distinct module instance gives false.
		if (this.licensedModule == licensedModule) {
			return true;
		}
		return false;
	}

	@Override
	public String getExpiredLicenseNumber() {
		return null;
	}

	@Override
	public Date getExpiredLicenseExpiryDate() {
		return null;
	}

	@Override
	public void rememberThatExpirePopupIsShown() {

	}

	@Override
	public boolean isExpireInNumberOfDaysPopupShown() {
		return false;
	}

	@Override
	public LicenseActivationResult activateLicenseOnline(Customer customer, LicensedModule module) {
		// Online and offline activation both return null results, so callers must handle a missing
		// `LicenseActivationResult`.
		return null;
	}

	@Override
	public String getOfflineDeactivationMessage() {
		return "";
	}

	@Override
	public String getOfflineActivationMessage() {
		return null;
	}

	@Override
	public LicenseActivationResult completeOfflineActivation(byte[] bytes) {
		return null;
	}

	@Override
	public SoapuiProtectionSupport getProtectionHelper() {
		return null;
	}

	@Override
	public String getRelatedLicenseMessage() {
		return null;
	}

	@Override
	public void setDownloadKey(String downloadKey, LicensedModule module) {

	}

	@Override
	public void setDownloadKey(String downloadKey) {

	}

	@Override
	public String getDownloadKey() {
		return null;
	}

	@Override
	public URL getTrialLink() {
		return null;
	}

	@Override
	public void setTrialLink(URL trialLink) {

	}
}
