package com.welvitro.load.facade.impl.profiles;

import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadProfileType;

/**
 * Base of the profile types: name, icon and generator type. Types hold no other state, so two
 * instances of one type class are equal.
 */
public abstract class AbstractLoadProfileType<T extends LoadProfile> implements LoadProfileType<T> {
	private final String name;
	private final String imageIcon;
	private final LoadGeneratorType generatorType;

	protected AbstractLoadProfileType( String name, String imageIcon, LoadGeneratorType generatorType ) {
		this.name = name;
		this.imageIcon = imageIcon;
		this.generatorType = generatorType;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getImageIcon() {
		return imageIcon;
	}

	@Override
	public LoadGeneratorType getLoadGeneratorType() {
		return generatorType;
	}

	@Override
	public boolean equals( Object o ) {
		// Equal by exact class only, ignoring name, icon and generator type. The rate and VU types
		// that share a name still differ.
		return o != null && o.getClass() == getClass();
	}

	@Override
	public int hashCode() {
		// Consistent with equals: every instance of a class hashes alike.
		return getClass().hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
