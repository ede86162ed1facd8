package com.welvitro.load.facade.impl.profiles;

/**
 * The distribution of a random profile's deviation from its base load. The generator component
 * stores the constant name.
 */
public enum RandomType {
	/**
	 * Renaming a constant stops names already stored from being read back.
	 */
	Uniform, Gaussian, Exponential;

	/**
	 * The type with this name, ignoring case; IllegalArgumentException for any other text.
	 */
	public static RandomType fromString( String name ) {
		// Null matches no name, so it throws as well.
		for( RandomType type : values() )
			if( type.name().equalsIgnoreCase( name ) )
				return type;
		throw new IllegalArgumentException( "Unknown random type: " + name );
	}
}
