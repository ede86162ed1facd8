package com.welvitro.load.facade.impl.profiles;

import java.util.concurrent.TimeUnit;

import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;

/**
 * A profile whose load a script works out, run again every update interval. No generator
 * component exists for it yet, so it cannot be written to a scene.
 */
public abstract class ScriptProfile extends AbstractLoadProfile {
	private String script = "";
	/**
	 * Interval and unit go together: 1000 with MILLISECONDS is one second. The script starts
	 * empty.
	 */
	private long updateInterval = 1000;
	private TimeUnit updateIntervalTimeUnit = TimeUnit.MILLISECONDS;

	protected ScriptProfile( LoadProfileType<?> type, LoadScenario scenario ) {
		super( type, scenario );
	}

	public void setScript( String script ) {
		this.script = script;
	}

	public void setUpdateInterval( long updateInterval ) {
		this.updateInterval = updateInterval;
	}

	public void setUpdateIntervalTimeUnit( TimeUnit updateIntervalTimeUnit ) {
		this.updateIntervalTimeUnit = updateIntervalTimeUnit;
	}

	@Override
	public String getVUDescription() {
		return "Script";
	}

	@Override
	public String getAllFields() {
		// The unit prints in lower case, e.g. "1000 milliseconds".
		return describe( "Script", script, "Update interval", updateInterval + " "
				+ updateIntervalTimeUnit.name().toLowerCase() );
	}
}
