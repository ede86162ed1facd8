package com.eviware.loadui.util;

/**
 * The component types a scene is built from; the name is the type stored in the scene and
 * matched against ComponentItem.getType().
 */
public enum LoadUIComponents
{
	/**
	 * These strings are stored in scenes. Changing one stops saved components of that type from
	 * matching.
	 */
	FIXED_LOAD( "Fixed Load" ),
	FIXED_RATE( "Fixed Rate" ),
	BURST_VU( "Burst Load" ),
	BURST_RATE( "Burst Rate" ),
	RAMP_LOAD( "Ramp Load" ),
	RAMP( "Ramp" ),
	RAMP_SEQUENCE_VU( "Ramp Sequence Load" ),
	RAMP_SEQUENCE_RATE( "Ramp Sequence Rate" ),
	VARIANCE_VU( "Variance Load" ),
	VARIANCE_RATE( "Variance Rate" ),
	CUSTOM_VU( "Custom Load" ),
	CUSTOM_RATE( "Custom Rate" ),
	RANDOM_VU( "Random Load" ),
	RANDOM_RATE( "Random Rate" ),
	CONDITION( "Condition" ),
	LOOP( "Loop" ),
	TABLE_LOG( "Table Log" ),
	SOAPUI_RUNNER( "soapUI Runner" ),
	READYAPI_TESTCASE_RUNNER( "TestCase Runner" );

	private final String name;

	private LoadUIComponents( String name )
	{
		this.name = name;
	}

	/**
	 * Returns the stored string, not Enum.name(): FIXED_LOAD gives "Fixed Load".
	 */
	public String getName()
	{
		return name;
	}
}
