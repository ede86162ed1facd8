/*
 * Keeps the in-memory list of cloud credential profiles for one load test in step with the test's
 * saved credential config entries and with its cloud agents. A new Amazon profile gets a config
 * entry with a random UUID id, is appended to the list and is announced with an asynchronous
 * created notification. Deleting a profile drops it from the list, unassigns it from agents,
 * removes its config entry and posts a removed notification. Lookups compare profile ids, and a
 * miss yields either null or the shared null profile, depending on the method.
 */
package com.welvitro.load.impl.facade.agent.credentials;

import com.eviware.loadui.api.events.notify.cloudAgents.CloudCredentialProfileCreatedNotification;
import com.eviware.loadui.api.events.notify.cloudAgents.CloudCredentialProfileEditedNotification;
import com.eviware.loadui.api.events.notify.cloudAgents.CloudCredentialProfileRemovedNotification;
import com.eviware.soapui.config.LoadUICredentialConfig;
import com.eviware.soapui.config.LoadUITestConfig;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentials;
import com.welvitro.ready.core.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public class LoadCloudCredentialsImpl implements LoadCloudCredentials {

	private LoadTestFacade loadTestFacade;
	/**
	 * Holds profiles in registration order with no duplicate check, and getCredentialProfiles
	 * hands out this same list.
	 */
	private List<LoadCloudCredentialProfile> credentialProfileList = new ArrayList<LoadCloudCredentialProfile>();

	/**
	 * Constant for null Amazon credential profile.
	 */
	@SuppressWarnings("WeakerAccess")
	public static final LoadCloudCredentialProfile NULL_CLOUD_PROFILE = new NullAmazonCredentialsProfileImpl();

	public LoadCloudCredentialsImpl(LoadTestFacade loadTestFacade) {
		this.loadTestFacade = loadTestFacade;
	}

	/**
	 * Only announces an edit asynchronously and leaves the list and config untouched; a null
	 * profile is ignored.
	 */
	@SuppressWarnings("WeakerAccess")
	public void updateCredentialProfile(LoadCloudCredentialProfile loadCloudCredentialProfile) {
		if (loadCloudCredentialProfile != null) {
			EventBus.getEventBus().postAsync(
					new CloudCredentialProfileEditedNotification(loadTestFacade.getProjectId(), loadCloudCredentialProfile.getId()));
		}
	}

	/**
	 * A null profile is ignored; otherwise the profile is appended and a created notification is
	 * posted asynchronously.
	 */
	@SuppressWarnings("WeakerAccess")
	public void registerCredentialProfile(LoadCloudCredentialProfile loadCloudCredentialProfile) {
		if (loadCloudCredentialProfile != null) {
			credentialProfileList.add(loadCloudCredentialProfile);
			EventBus.getEventBus().postAsync(
					new CloudCredentialProfileCreatedNotification(loadTestFacade.getProjectId(), loadCloudCredentialProfile.getId()));
		}
	}

	/**
	 * Writes both keys straight into the profile's config and posts no notification; the profile
	 * must be a LoadAmazonCredentialProfileImpl or the cast throws ClassCastException.
	 */
	public void editAmazonCredentialProfile(LoadCloudCredentialProfile profile, String accessKey, String secretAccessKey) {
		LoadAmazonCredentialProfileImpl credentialProfile = ((LoadAmazonCredentialProfileImpl) profile);
		credentialProfile.setAccessKey(accessKey);
		credentialProfile.setSecretAccessKey(secretAccessKey);
	}

	@Override
	public LoadCloudCredentialProfileImpl addAmazonCredentialProfile(String accessKey, String secretAccessKey) {
		// The config entry is added to the test config first so the new profile wraps stored data;
		// its type is the Amazon provider name and its id a fresh random UUID.
		LoadUICredentialConfig loadUICredentialConfig = ((LoadUITestConfig) loadTestFacade.getLoadTestModelItem().getConfig())
				.addNewLoadUICredentials();
		loadUICredentialConfig.setType(LoadAmazonCredentialProfileImpl.AMAZON_PROFILE_NAME);
		loadUICredentialConfig.setId(UUID.randomUUID().toString());
		LoadAmazonCredentialProfileImpl credentialProfile = new LoadAmazonCredentialProfileImpl(loadUICredentialConfig);
		credentialProfile.setAccessKey(accessKey);
		credentialProfile.setSecretAccessKey(secretAccessKey);

		registerCredentialProfile(credentialProfile);
		return credentialProfile;
	}

	/**
	 * Returns null when no id matches, unlike getCredentialsById, which returns
	 * NULL_CLOUD_PROFILE.
	 */
	public LoadCloudCredentialProfile getCredentialByProfile(String credentialId) {
		for (LoadCloudCredentialProfile loadCloudCredentialProfile : credentialProfileList) {
			if (loadCloudCredentialProfile.getId().equals(credentialId)) {
				return loadCloudCredentialProfile;
			}
		}
		return null;
	}

	public List<LoadCloudCredentialProfile> getCredentialProfiles() {
		// Returns the live list rather than a copy, so a caller's changes alter this registry.
		return credentialProfileList;
	}

	public Set<String> getContainedCredentialIds() {
		// Collected into a set, so a repeated id appears only once.
		Set<String> ids = new HashSet<String>();
		for (LoadCloudCredentialProfile profile : credentialProfileList) {
			ids.add(profile.getId());
		}
		return ids;
	}

	public LoadCloudCredentialProfile getCredentialsById(String id) {
		// A null id skips the scan and yields NULL_CLOUD_PROFILE, the same result as an id that
		// matches nothing.
		if (id != null) {
			for (LoadCloudCredentialProfile loadCloudCredentialProfile : credentialProfileList) {
				if (loadCloudCredentialProfile.getId().equals(id)) {
					return loadCloudCredentialProfile;
				}
			}
		}
		return LoadCloudCredentialsImpl.NULL_CLOUD_PROFILE;
	}

	public void deleteCredentials(String credentialId) {
		LoadCloudCredentialProfile removedProfile = getCredentialsById(credentialId);
		// For an unknown id the lookup returns NULL_CLOUD_PROFILE, which registerCredentialProfile
		// never adds, so remove returns false and the agents and config are left alone.
		if (credentialProfileList.remove(removedProfile)) {

			for (LoadCloudAgent agent : loadTestFacade.getCloudAgents().getAgentList()) {
				// The identity check skips agents holding NULL_CLOUD_PROFILE, whose id is null.
				if (agent.getCredentialProfile() != LoadCloudCredentialsImpl.NULL_CLOUD_PROFILE
						&& agent.getCredentialProfile().getId().equals(removedProfile.getId())) {
					agent.setCredentialProfile(LoadCloudCredentialsImpl.NULL_CLOUD_PROFILE);
				}
			}

			List<LoadUICredentialConfig> credentialsConfigs = ((LoadUITestConfig) loadTestFacade.getLoadTestModelItem().getConfig())
					.getLoadUICredentialsList();
			// Only the first config entry with this id is removed, by its index, and then the loop
			// stops.
			for (int i = 0; i < credentialsConfigs.size(); i++) {
				if (credentialsConfigs.get(i).getId().equals(credentialId)) {
					((LoadUITestConfig) loadTestFacade.getLoadTestModelItem().getConfig()).removeLoadUICredentials(i);
					break;
				}
			}
		}
		// Posted synchronously whether or not anything was removed; for an unknown id it carries
		// the null profile's id, which is null.
		EventBus.getEventBus().post(
				new CloudCredentialProfileRemovedNotification(loadTestFacade.getProjectId(), removedProfile.getId()));
	}

	/**
	 * Returns TRUE if loaded profile name defined as null profile name.
	 * 
	 * @param profileName
	 *            Amazon credential profile name.
	 * @return TRUE if loaded profile name defined as null profile name
	 */
	public static boolean isUnspecified(@Nullable String profileName) {
		// Example: null and "<Unspecified>" give true, and any other name gives false.
		return profileName == null || profileName.equals(NullAmazonCredentialsProfileImpl.NAME);
	}
}
