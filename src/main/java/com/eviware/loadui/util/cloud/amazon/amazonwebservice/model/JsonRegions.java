/*
 * Holds a mutable list of JsonRegion behind a getter and setter.
 */
package com.eviware.loadui.util.cloud.amazon.amazonwebservice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions of the catalog.
 */
public class JsonRegions
{
	/**
	 * Starts empty, so reading before any set gives an empty list.
	 */
	private List<JsonRegion> regions = new ArrayList<JsonRegion>();

	public List<JsonRegion> getRegions()
	{
		return regions;
	}

	public void setRegions( List<JsonRegion> regions )
	{
		this.regions = regions;
	}
}
