package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Raises the rate from zero to the peak rate over the ramp duration, then keeps it.
 * Written to and read from the scene's generator component.
 */
public class RampUpRateProfile extends AbstractLoadProfile {
	/**
	 * Despite its name, peakVU holds the peak rate, counted per unit ("Sec" by default). The ramp
	 * duration is in seconds.
	 */
	private long peakVU = 10;
	private String unit = "Sec";
	private long rampDuration = 60;

	public RampUpRateProfile( LoadScenario scenario ) {
		super( new RampUpRateProfileType(), scenario );
	}

	public long getPeakVU() {
		return peakVU;
	}

	public void setPeakVU( long peakVU ) {
		this.peakVU = peakVU;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit( String unit ) {
		this.unit = unit;
	}

	public long getRampDuration() {
		return rampDuration;
	}

	public void setRampDuration( long rampDuration ) {
		this.rampDuration = rampDuration;
	}

	@Override
	public String getVUDescription() {
		// Always starts at 0, e.g. "0-10/Sec" for the defaults.
		return "0-" + peakVU + "/" + unit;
	}

	@Override
	public String getAllFields() {
		return describe( "Peak rate", peakVU, "Per", unit, "Ramp duration (s)", rampDuration );
	}
}
