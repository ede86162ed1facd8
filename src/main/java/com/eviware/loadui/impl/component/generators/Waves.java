package com.eviware.loadui.impl.component.generators;

import java.util.Random;

/**
 * The shapes of the variance generators and the draws of the random generators, as a deviation
 * from the base load between -1 and 1.
 */
final class Waves
{
	private Waves()
	{
	}

	/**
	 * The wave ("SineWave", "SawTooth", "Square", "Triangle") at the given point of its cycle (0 to
	 * 1): SineWave starts at 0 and rises, SawTooth rises from -1 to 1 and drops, Square is 1 for the
	 * first half and -1 for the second, Triangle rises from -1 to 1 and falls back.
	 */
	static double wave( String shape, double phase )
	{
		// Names match regardless of case; null falls through to the exception like any unknown
		// name.
		switch( shape == null ? "" : shape.toLowerCase() )
		{
		case "sawtooth" :
			return 2 * phase - 1;
		case "square" :
			return phase < 0.5 ? 1 : -1;
		case "triangle" :
			// The value is -1 at phase 0, 1 at 0.5 and back to -1 at 1; phase 0.75 gives 0.
			return phase < 0.5 ? 4 * phase - 1 : 3 - 4 * phase;
		case "sinewave" :
			return Math.sin( 2 * Math.PI * phase );
		default :
			throw new IllegalArgumentException( "Unknown variance shape: " + shape );
		}
	}

	/**
	 * A random deviation of the given distribution ("Uniform", "Gaussian", "Exponential"): Uniform is
	 * even over -1 to 1, Gaussian is centred on 0 (a third of the range per standard deviation, cut
	 * at -1 and 1), Exponential only goes up (a third of the range on average, cut at 1).
	 */
	static double draw( String type, Random random )
	{
		switch( type == null ? "" : type.toLowerCase() )
		{
		case "uniform" :
			// nextDouble is in [0, 1), so this is in [-1, 1).
			return random.nextDouble() * 2 - 1;
		case "gaussian" :
			// A standard normal divided by 3 lands about 99.7% of draws inside -1 to 1 before the
			// cut.
			return Math.max( -1, Math.min( 1, random.nextGaussian() / 3 ) );
		case "exponential" :
			// 1 - nextDouble is in (0, 1], so the log is finite. Its negative is an exponential
			// draw with mean 1, here 1/3, and never below 0.
			return Math.min( 1, -Math.log( 1 - random.nextDouble() ) / 3 );
		default :
			throw new IllegalArgumentException( "Unknown random type: " + type );
		}
	}
}
