/*
 * Serves as the credential profile for agents that have none: it has a null id and a null config,
 * reports a fixed name that toString also returns, and ignores renames.
 */
package com.welvitro.load.impl.facade.agent.credentials;

import com.eviware.soapui.config.LoadUICredentialConfig;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;

public class NullAmazonCredentialsProfileImpl implements LoadCloudCredentialProfile {

	/**
	 * LoadCloudCredentialsImpl.isUnspecified compares profile names against this value.
	 */
	public static final String NAME = "<Unspecified>";

	@Override
	public String getId() {
		return null;
	}

	public String getName() {
		return NullAmazonCredentialsProfileImpl.NAME;
	}

	public void setName(String newName) {
		// nothing to do here
	}

	public LoadUICredentialConfig getConfig() {
		return null;
	}

	@Override
	public String toString() {
		return getName();
	}
}
