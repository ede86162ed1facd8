/*
 * Bean that Jackson fills from one entry of the EC2 catalog. AmazonWebService.getInstanceTypes
 * filters types by their regions, operating systems and architectures. getRunPrice finds a price
 * in hourlyPrices, first by region and then by operating system.
 */
package com.eviware.loadui.util.cloud.amazon.amazonwebservice.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance type of the catalog: its hardware, where it runs (regions, operating systems,
 * processor bits; empty lists mean any) and its hourly prices by region and operating system.
 */
public class JsonInstanceType
{
	/**
	 * Compared exactly, case included, with the requested type name in both getInstanceTypes and
	 * getRunPrice.
	 */
	private String name;
	/**
	 * These hardware facts stay as catalog text; nothing parses them or filters on them.
	 */
	private String vCpuCount;
	private String clockSpeed;
	private String ram;
	private String storage;
	private String networkPerformance;
	/**
	 * The lists start empty, so an entry that leaves one out matches every value; matching against
	 * them ignores case.
	 */
	private List<String> regions = new ArrayList<String>();
	private List<String> operatingSystems = new ArrayList<String>();
	private List<String> architectures = new ArrayList<String>();
	/**
	 * The region must match the map key exactly, while the operating system key matches ignoring
	 * case. For example, a price of 0.1 over 7,200,000 ms for 3 instances gives 0.1 × 2 h × 3 =
	 * 0.6.
	 */
	private Map<String, Map<String, Double>> hourlyPrices = new HashMap<String, Map<String, Double>>();

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getVCpuCount()
	{
		return vCpuCount;
	}

	public void setVCpuCount( String vCpuCount )
	{
		this.vCpuCount = vCpuCount;
	}

	public String getClockSpeed()
	{
		return clockSpeed;
	}

	public void setClockSpeed( String clockSpeed )
	{
		this.clockSpeed = clockSpeed;
	}

	public String getRam()
	{
		return ram;
	}

	public void setRam( String ram )
	{
		this.ram = ram;
	}

	public String getStorage()
	{
		return storage;
	}

	public void setStorage( String storage )
	{
		this.storage = storage;
	}

	public String getNetworkPerformance()
	{
		return networkPerformance;
	}

	public void setNetworkPerformance( String networkPerformance )
	{
		this.networkPerformance = networkPerformance;
	}

	public List<String> getRegions()
	{
		return regions;
	}

	public void setRegions( List<String> regions )
	{
		this.regions = regions;
	}

	public List<String> getOperatingSystems()
	{
		return operatingSystems;
	}

	public void setOperatingSystems( List<String> operatingSystems )
	{
		this.operatingSystems = operatingSystems;
	}

	public List<String> getArchitectures()
	{
		return architectures;
	}

	public void setArchitectures( List<String> architectures )
	{
		this.architectures = architectures;
	}

	public Map<String, Map<String, Double>> getHourlyPrices()
	{
		return hourlyPrices;
	}

	public void setHourlyPrices( Map<String, Map<String, Double>> hourlyPrices )
	{
		this.hourlyPrices = hourlyPrices;
	}
}
