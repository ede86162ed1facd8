package com.welvitro.load.impl.facade.agent.credentials;

import com.eviware.soapui.config.LoadUICredentialConfig;
import com.eviware.soapui.config.NameValueConfig;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;

/**
 * A credential profile of a cloud provider, kept in its config entry as named parameters.
 */
public abstract class LoadCloudCredentialProfileImpl implements LoadCloudCredentialProfile {
	private final LoadUICredentialConfig config;

	protected LoadCloudCredentialProfileImpl( LoadUICredentialConfig config ) {
		this.config = config;
	}

	@Override
	public LoadUICredentialConfig getConfig() {
		return config;
	}

	@Override
	public String getId() {
		return config.getId();
	}

	/**
	 * The name given to the profile; a profile never named goes by its provider type.
	 */
	@Override
	public String getName() {
		String name = config.getName();
		return name != null ? name : config.getType();
	}

	@Override
	public void setName( String name ) {
		config.setName( name );
	}

	/**
	 * The value of the named parameter, or null when the profile has none.
	 */
	protected String getParamValue( String paramName ) {
		// Only the first parameter with this name counts.
		for( NameValueConfig param : config.getDataList() ) {
			// paramName must not be null. A stored parameter without a name never matches.
			if( paramName.equals( param.getParamName() ) ) {
				return param.getParamValue();
			}
		}
		return null;
	}

	/**
	 * Sets the named parameter, adding it when the profile has none yet.
	 */
	protected void setParamValue( String paramName, String paramValue ) {
		// Only the first parameter with this name is set, so a later duplicate keeps its value.
		for( NameValueConfig param : config.getDataList() ) {
			if( paramName.equals( param.getParamName() ) ) {
				param.setParamValue( paramValue );
				return;
			}
		}
		// A parameter is added only when no match was found, which keeps one entry per name.
		NameValueConfig param = config.addNewData();
		param.setParamName( paramName );
		param.setParamValue( paramValue );
	}

	@Override
	public String toString() {
		return getName();
	}
}
