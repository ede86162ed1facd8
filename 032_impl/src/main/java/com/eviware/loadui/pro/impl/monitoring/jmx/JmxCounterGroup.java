/*
 * A counter group that also carries a JMX domain, an object-name query, an exclude query and a
 * pattern. getQuery and getExcludeQuery join the domain with the stored key properties and append
 * ",*", so each result can serve as a wildcard ObjectName pattern.
 */
package com.eviware.loadui.pro.impl.monitoring.jmx;

import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.loadui.pro.impl.monitoring.common.IncludeObjectCondition;

public class JmxCounterGroup extends CounterGroup
{
	private String domain;
	private String pattern;

	private String query;
	private String excludeQuery;

	//----------------------------------------------------------------
	// Initialize
	//----------------------------------------------------------------

	public JmxCounterGroup( String name, String domain, String query, String pattern, String excludeQuery, IncludeObjectCondition includeObjectCondition )
	{
		super( name, includeObjectCondition );
		this.domain = domain;
		this.query = query;
		this.pattern = pattern;
		this.excludeQuery = excludeQuery;
	}

	//----------------------------------------------------------------
	// Instance Creators
	//----------------------------------------------------------------

	public static JmxCounterGroup getInstance( String name, String domain, String query, String pattern )
	{
		// Builds a group with no exclude query and no include condition.
		return new JmxCounterGroup( name, domain, query, pattern, null, null );
	}

	//----------------------------------------------------------------
	// Overrides
	//----------------------------------------------------------------

	@Override
	public String toString() {
		return getName() + getDomain() + getQuery() + getPattern() + getCounters();
	}

	//----------------------------------------------------------------
	// Getters and Setters
	//----------------------------------------------------------------

	public String getDomain() {
		return domain;
	}

	public String getQuery() {
		// Example: domain "java.lang" with query "type=Memory" gives "java.lang:type=Memory,*",
		// which matches every MBean with that key plus any other properties.
		return domain + ":" + query + ",*";
	}

	public String getPattern() {
		return pattern;
	}

	public String getExcludeQuery()
	{
		// Returns null rather than a pattern when no exclude query was set.
		return excludeQuery != null ? domain + ":" + excludeQuery + ",*" : null;
	}


}
