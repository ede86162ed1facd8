package com.welvitro.load.impl.facade.agent.credentials;

import com.eviware.soapui.config.LoadUICredentialConfig;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;

/**
 * Implementation of amazon specific credential implementation
 * 
 */
public class LoadAmazonCredentialProfileImpl extends LoadCloudCredentialProfileImpl {

	/**
	 * The provider name doubles as the profile name and as the config type that
	 * addAmazonCredentialProfile writes.
	 */
	public final static String AMAZON_PROFILE_NAME = LoadAmazonAgentImpl.AMAZON_PROVIDER_NAME;
	public final static String AMAZON_PROFILE_ACCESS_KEY_PARAM = "Access key";
	public final static String AMAZON_PROFILE_SECRET_ACCESS_KEY_PARAM = "Secret access key";

	public LoadAmazonCredentialProfileImpl(LoadUICredentialConfig loadUICredentialConfig) {
		super(loadUICredentialConfig);
	}

	/**
	 * Returns Secret Access Key form profile. Secret Access Key is amazon
	 * security key, that allows application set up on client side to access
	 * amazon.
	 * 
	 * @return Secret Access Key in String representation
	 */
	public String getSecretAccessKey() {
		return getParamValue(AMAZON_PROFILE_SECRET_ACCESS_KEY_PARAM);
	}

	/**
	 * Sets given string as a Secret Access Key of the Amazon Profile
	 * 
	 * @param secretAccessKey
	 *            Secret Access Key that allows application set up on client
	 *            side to access amazon.
	 */
	public void setSecretAccessKey(String secretAccessKey) {
		setParamValue(AMAZON_PROFILE_SECRET_ACCESS_KEY_PARAM, secretAccessKey);
	}

	/**
	 * Returns Access Key form profile. Access Key is amazon security key, that
	 * allows application set up on client side to access amazon.
	 * 
	 * @return Access key in String representation
	 */
	public String getAccessKey() {
		return getParamValue(AMAZON_PROFILE_ACCESS_KEY_PARAM);
	}

	/**
	 * Sets given string as an Access Key of the Amazon Profile
	 * 
	 * @param accessKey
	 *            Access Key that allows application set up on client side to
	 *            access amazon.
	 */
	public void setAccessKey(String accessKey) {
		setParamValue(AMAZON_PROFILE_ACCESS_KEY_PARAM, accessKey);
	}

	/**
	 * Equal only when name, access key and secret key all match. A cast failure on another type,
	 * or a null field, is caught and yields false. hashCode is not overridden here.
	 */
	@Override
	public boolean equals(Object obj) {
		// Catching Exception makes null, a foreign type and null getters all read as "not equal".
		try {
			LoadAmazonCredentialProfileImpl cmp = ((LoadAmazonCredentialProfileImpl) obj);
			if (!this.getName().equals(cmp.getName())) {
				return false;
			} else if (!this.getAccessKey().equals(cmp.getAccessKey())) {
				return false;
			} else if (!this.getSecretAccessKey().equals(cmp.getSecretAccessKey())) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}
}
