/*
 * Holds the six settings of a burst rate profile, with defaults of 5 per Sec for 10 s and bursts
 * of 10 per Sec for 10 s, and turns them into two display texts. The setters store any value
 * unchecked. ProfileData copies fields by name and type, so renaming or retyping one changes which
 * settings carry over to other profile classes that have a matching field.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Alternates a base rate with bursts of a higher rate, for the given durations.
 * Written to and read from the scene's generator component.
 */
public class BurstRateProfile extends AbstractLoadProfile {
	private long baseVU = 5;
	private String baseArrivingUsersUnit = "Sec";
	private long baseDuration = 10;
	private long burstVU = 10;
	private String burstArrivingUsersUnit = "Sec";
	private long burstDuration = 10;

	public BurstRateProfile( LoadScenario scenario ) {
		// Each profile gets a new type object, which still compares equal to any other
		// BurstRateProfileType instance because type equality is by class.
		super( new BurstRateProfileType(), scenario );
	}

	public long getBaseVU() {
		return baseVU;
	}

	public void setBaseVU( long baseVU ) {
		this.baseVU = baseVU;
	}

	public String getBaseArrivingUsersUnit() {
		return baseArrivingUsersUnit;
	}

	public void setBaseArrivingUsersUnit( String baseArrivingUsersUnit ) {
		this.baseArrivingUsersUnit = baseArrivingUsersUnit;
	}

	public long getBaseDuration() {
		return baseDuration;
	}

	public void setBaseDuration( long baseDuration ) {
		this.baseDuration = baseDuration;
	}

	public long getBurstVU() {
		return burstVU;
	}

	public void setBurstVU( long burstVU ) {
		this.burstVU = burstVU;
	}

	public String getBurstArrivingUsersUnit() {
		return burstArrivingUsersUnit;
	}

	public void setBurstArrivingUsersUnit( String burstArrivingUsersUnit ) {
		this.burstArrivingUsersUnit = burstArrivingUsersUnit;
	}

	public long getBurstDuration() {
		return burstDuration;
	}

	public void setBurstDuration( long burstDuration ) {
		this.burstDuration = burstDuration;
	}

	@Override
	public String getVUDescription() {
		// With the defaults this gives "5/Sec-10/Sec".
		return baseVU + "/" + baseArrivingUsersUnit + "-" + burstVU + "/" + burstArrivingUsersUnit;
	}

	@Override
	public String getAllFields() {
		// With the defaults this gives six lines, the first "Base rate: 5" and the last "Burst
		// duration (s): 10".
		return describe( "Base rate", baseVU, "Base rate per", baseArrivingUsersUnit, "Base duration (s)", baseDuration, "Burst rate", burstVU, "Burst rate per", burstArrivingUsersUnit, "Burst duration (s)", burstDuration );
	}
}
