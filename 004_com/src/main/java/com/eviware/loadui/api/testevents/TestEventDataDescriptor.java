package com.eviware.loadui.api.testevents;

/**
 * TestEventDataDescriptor describes optional data to be sent along with a TestEvent.
 */
public class TestEventDataDescriptor
{
	private String dataClass;
	private String dataId;

	/**
	 * Constructs a new TestEventDataDescriptor, given a data classifier and a data ID.
	 */
	public TestEventDataDescriptor( String dataClass, String dataId )
	{
		this.dataClass = dataClass;
		this.dataId = dataId;
	}


	public String getDataClass()
	{
		return dataClass;
	}

	public String getDataId()
	{
		return dataId;
	}
}
