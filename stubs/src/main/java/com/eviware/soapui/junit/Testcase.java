// Stand-in for the host application's JUnit report test case: name, time, package, properties, failures.
package com.eviware.soapui.junit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Testcase
{
	private final String name;
	private final double timeMs;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private final List<FailureDocument.Failure> failures = new ArrayList<FailureDocument.Failure>();
	private String packageName;

	public Testcase( String name, double timeMs, Map<String, String> properties )
	{
		this.name = name;
		this.timeMs = timeMs;
		if( properties != null )
			this.properties.putAll( properties );
	}

	public String getName()
	{
		return name;
	}

	public double getTimeMs()
	{
		return timeMs;
	}

	public Map<String, String> getProperties()
	{
		return properties;
	}

	public String getPackage()
	{
		return packageName;
	}

	public void setPackage( String packageName )
	{
		this.packageName = packageName;
	}

	public FailureDocument.Failure addNewFailure()
	{
		FailureDocument.Failure failure = new FailureDocument.Failure();
		failures.add( failure );
		return failure;
	}

	public List<FailureDocument.Failure> getFailures()
	{
		return failures;
	}
}
