package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadScenario;

/**
 * Varies the virtual users around the base by the amplitude (percent of the base) in waves of the cycle time.
 * Written to and read from the scene's generator component.
 */
public class VarianceVUProfile extends AbstractLoadProfile {
	private long baseVU = 10;
	/**
	 * The amplitude is a percent of the base: base 10 with 50 swings between 5 and 15 users.
	 */
	private long amplitude = 50;
	private long cycleTime = 60;
	private VarianceType varianceType = VarianceType.SineWave;
	/**
	 * The wait time is in ms. The cycle time is in seconds.
	 */
	private long waitTime = 1000;

	public VarianceVUProfile( LoadScenario scenario ) {
		super( new VarianceVUProfileType(), scenario );
	}

	public long getBaseVU() {
		return baseVU;
	}

	public void setBaseVU( long baseVU ) {
		this.baseVU = baseVU;
	}

	public long getAmplitude() {
		return amplitude;
	}

	public void setAmplitude( long amplitude ) {
		this.amplitude = amplitude;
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

	public long getWaitTime() {
		return waitTime;
	}

	public void setWaitTime( long waitTime ) {
		this.waitTime = waitTime;
	}

	@Override
	public String getVUDescription() {
		// The base alone, e.g. "10".
		return String.valueOf( baseVU );
	}

	@Override
	public String getAllFields() {
		return describe( "Base virtual users", baseVU, "Amplitude (%)", amplitude, "Cycle time (s)", cycleTime, "Shape", varianceType, "Wait time (ms)", waitTime );
	}
}
