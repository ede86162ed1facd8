// Stand-in for the host application's details of one module's licence (none is ever present in this
// build; only the program's own fall-back objects implement it).
package com.welvitro.ready.license;

import java.util.Date;

import com.welvitro.ready.license.api.LicenseProvider;

public interface ModuleLicenseInfo
{
	String getName();

	String getOrganization();

	String getEmail();

	LicenseType getType();

	Date getLicenseStartDate();

	Date getExpirationDate();

	String getLicenseId();

	String getModuleName();

	com.welvitro.ready.license.protection.LicensedModule getLicensedModule();

	String getSalesForceId();

	boolean isExpired();

	boolean isTrial();

	boolean isProfessional();

	boolean isFixed();

	int getLicenseTimeout();

	String getProperty( String key, String defaultValue );

	LicenseProvider getProvider();
}
