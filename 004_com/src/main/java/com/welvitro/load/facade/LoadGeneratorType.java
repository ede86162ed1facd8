/*
 * Enum of two load generation modes, each holding a short name and a hint.
 */
package com.welvitro.load.facade;

public enum LoadGeneratorType {

	VUS("VUs", "(simulate user behavior)"), RATE("Rate", "(machine to machine behavior)");

	private String name;
	private String hint;

	private LoadGeneratorType( String name, String hint ) {
		this.name = name;
		this.hint = hint;
	}

	/**
	 * Joins name and hint with one space, so VUS gives "VUs (simulate user behavior)".
	 */
	public String getExtendedLabel() {
		return String.format("%s %s", name, hint);
	}

	public String getSimpleLabel() {
		return name;
	}

	/**
	 * Matches only the full extended label, so "VUs" alone gives null, as do null and any other
	 * unmatched text.
	 */
	public static LoadGeneratorType getValueForExtendedName( String name ) {
		for (LoadGeneratorType loadGeneratorType : values()) {
			if (loadGeneratorType.getExtendedLabel().equals(name)) {
				return loadGeneratorType;
			}
		}
		return null;
	}

}
