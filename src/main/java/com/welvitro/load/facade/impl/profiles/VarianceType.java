package com.welvitro.load.facade.impl.profiles;

/**
 * The wave shape of a variance profile around its base load. The generator component stores the
 * constant name.
 */
public enum VarianceType {
	/**
	 * Renaming a constant stops names already stored from being read back.
	 */
	SineWave, SawTooth, Square, Triangle;

	/**
	 * The type with this name, ignoring case; IllegalArgumentException for any other text.
	 */
	public static VarianceType fromString( String name ) {
		// Case is ignored, so "sinewave" gives SineWave. Null matches nothing and throws.
		for( VarianceType type : values() )
			if( type.name().equalsIgnoreCase( name ) )
				return type;
		throw new IllegalArgumentException( "Unknown variance type: " + name );
	}
}
