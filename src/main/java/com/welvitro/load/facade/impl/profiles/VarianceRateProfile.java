/*
 * Holds the settings of a wave-shaped rate around a base: the rate and its per-unit, the amplitude
 * as a percent, the cycle time and the wave shape. All are stored without checks and only
 * formatted by the two describe methods.
 */
package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Varies the rate around the base by the amplitude (percent of the base) in waves of the cycle time.
 * Written to and read from the scene's generator component.
 */
public class VarianceRateProfile extends AbstractLoadProfile {
	/**
	 * Defaults: 10 per second, swinging by 50 percent of that base in a sine wave with a 60 second
	 * cycle.
	 */
	private long baseVU = 10;
	private String unit = "Sec";
	private long amplitudePercent = 50;
	private long cycleTime = 60;
	private VarianceType varianceType = VarianceType.SineWave;

	public VarianceRateProfile( LoadScenario scenario ) {
		super( new VarianceRateProfileType(), scenario );
	}

	public long getBaseVU() {
		return baseVU;
	}

	public void setBaseVU( long baseVU ) {
		this.baseVU = baseVU;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit( String unit ) {
		this.unit = unit;
	}

	public long getAmplitudePercent() {
		return amplitudePercent;
	}

	public void setAmplitudePercent( long amplitudePercent ) {
		this.amplitudePercent = amplitudePercent;
	}

	public long getCycleTime() {
		return cycleTime;
	}

	public void setCycleTime( long cycleTime ) {
		this.cycleTime = cycleTime;
	}

	public VarianceType getVarianceType() {
		return varianceType;
	}

	public void setVarianceType( VarianceType varianceType ) {
		this.varianceType = varianceType;
	}

	@Override
	public String getVUDescription() {
		// Shows only the base rate and its unit, "10/Sec" by default; amplitude, cycle and shape
		// are left to getAllFields.
		return baseVU + "/" + unit;
	}

	@Override
	public String getAllFields() {
		return describe( "Base rate", baseVU, "Per", unit, "Amplitude (%)", amplitudePercent, "Cycle time (s)", cycleTime, "Shape", varianceType );
	}
}
