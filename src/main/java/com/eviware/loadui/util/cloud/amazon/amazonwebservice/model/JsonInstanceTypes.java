/*
 * Holds a mutable list of JsonInstanceType behind a getter and setter.
 */
package com.eviware.loadui.util.cloud.amazon.amazonwebservice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Instance types of the catalog.
 */
public class JsonInstanceTypes
{
	/**
	 * Starts as an empty list, so a get before any set returns an empty list, not null.
	 */
	private List<JsonInstanceType> instanceTypes = new ArrayList<JsonInstanceType>();

	public List<JsonInstanceType> getInstanceTypes()
	{
		return instanceTypes;
	}

	public void setInstanceTypes( List<JsonInstanceType> instanceTypes )
	{
		this.instanceTypes = instanceTypes;
	}
}
