/*
 * Enum of three load distribution modes, each holding a display name and a description.
 */
package com.welvitro.load.facade;

/**
 * Enum to give labels to VU Distribution types in LoadUI
 *
 */
public enum LoadDistributionType {

	/**
	 * Only Relative's description holds a %s placeholder, so it must go through String.format
	 * before it reads as plain text.
	 */
	Relative("Relative", "(percentage of %s)"), Equal("Equal", "(fixed load for all scenarios)"), PerScenario("Per Scenario",
			"(set load for each scenario)");

	private String name;
	private String description;

	public static final String VUS = "VUs";
	public static final String ARRIVING_USERS = "arriving users";

	private LoadDistributionType( String name, String description ) {
		this.name = name;
		this.description = description;
	}


	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * PerScenario is returned whenever no mode has been chosen yet.
	 */
	public static LoadDistributionType getDefault() {
		return PerScenario;
	}
}
