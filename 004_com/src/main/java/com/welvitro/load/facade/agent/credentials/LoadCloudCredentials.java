/*
 * Registers, adds, edits, looks up, and deletes credential profiles, found by profile name or by
 * id.
 */
package com.welvitro.load.facade.agent.credentials;

import java.util.List;
import java.util.Set;

/**
 * Interface for managing a set of {@link LoadCloudCredentialProfile}
 */
public interface LoadCloudCredentials {

	void registerCredentialProfile(LoadCloudCredentialProfile agentCredentialProfile);

	/**
	 * Builds a profile from the two access keys and returns it, so the caller gets the new profile
	 * directly.
	 */
	LoadCloudCredentialProfile addAmazonCredentialProfile( String accessKeyId, String secretAccessKey );

	void editAmazonCredentialProfile( LoadCloudCredentialProfile profile, String accessKeyId, String secretAccessKey );

	LoadCloudCredentialProfile getCredentialByProfile(String profileName);

	List<LoadCloudCredentialProfile> getCredentialProfiles();

	/**
	 * Returned as a Set, so the ids held here carry no duplicates.
	 */
	Set<String> getContainedCredentialIds();
	LoadCloudCredentialProfile getCredentialsById(String id);

	void deleteCredentials(String id);
}
