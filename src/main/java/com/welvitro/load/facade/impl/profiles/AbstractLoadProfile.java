/*
 * Holds what each profile shares apart from its settings: the type, the id of the scenario it was
 * made for, and a component id set later. describe builds the text that the profiles return from
 * getAllFields.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;

/**
 * Base of the profiles: the type, the scenario's scene item id and the generator component id.
 */
public abstract class AbstractLoadProfile implements LoadProfile {
	private final LoadProfileType<?> type;
	private final String sceneItemId;
	private String componentId;

	protected AbstractLoadProfile( LoadProfileType<?> type, LoadScenario scenario ) {
		this.type = type;
		// A null scenario leaves sceneItemId null. The id is read only once here, so a later
		// change to the scenario's id is not seen.
		this.sceneItemId = scenario == null ? null : scenario.getId();
	}

	@Override
	public LoadProfileType<?> getType() {
		return type;
	}

	@Override
	public String getSceneItemId() {
		return sceneItemId;
	}

	@Override
	public String getComponentId() {
		return componentId;
	}

	@Override
	public void setComponentId( String componentId ) {
		this.componentId = componentId;
	}

	/**
	 * "name: value" lines from alternating names and values.
	 */
	protected static String describe( Object... namesAndValues ) {
		StringBuilder sb = new StringBuilder();
		// The test i + 1 < length pairs names with values two at a time, so with an odd count the
		// last name has no value and is dropped; for example ("a", 1, "b") gives "a: 1".
		for( int i = 0; i + 1 < namesAndValues.length; i += 2 ) {
			if( sb.length() > 0 )
				sb.append( '\n' );
			sb.append( namesAndValues[i] ).append( ": " ).append( namesAndValues[i + 1] );
		}
		return sb.toString();
	}
}
