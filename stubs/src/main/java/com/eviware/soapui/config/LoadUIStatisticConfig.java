// Stand-in for the host application's saved configuration of a statistics chart group (plain fields, no schema).
package com.eviware.soapui.config;

import java.util.ArrayList;
import java.util.List;

public class LoadUIStatisticConfig
{
	private String id;
	private String name;
	private String description;
	private boolean singleAxis;
	private final List<NameValueConfig> dataList = new ArrayList<NameValueConfig>();

	public String getId()
	{
		return id;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public boolean getSingleAxis()
	{
		return singleAxis;
	}

	public void setSingleAxis( boolean singleAxis )
	{
		this.singleAxis = singleAxis;
	}

	public List<NameValueConfig> getDataList()
	{
		return dataList;
	}

	/** A deep copy. */
	public LoadUIStatisticConfig copy()
	{
		// Typed as LoadUIStatisticConfig, where an XMLBeans-generated class inherits
		// XmlObject.copy(), which is declared to return XmlObject.
		LoadUIStatisticConfig copy = new LoadUIStatisticConfig();
		copy.id = id;
		copy.name = name;
		copy.description = description;
		copy.singleAxis = singleAxis;
		for( NameValueConfig item : dataList )
			copy.dataList.add( item.copy() );
		return copy;
	}
}
