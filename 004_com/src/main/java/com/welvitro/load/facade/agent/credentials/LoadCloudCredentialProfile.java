/*
 * A named credential profile with a fixed id and a config object.
 */
package com.welvitro.load.facade.agent.credentials;

import com.eviware.soapui.config.LoadUICredentialConfig;

public interface LoadCloudCredentialProfile {

	String getId();

	String getName();
	void setName( String name );

	LoadUICredentialConfig getConfig();
}
