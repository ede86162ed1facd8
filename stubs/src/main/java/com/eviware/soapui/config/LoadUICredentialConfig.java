// Stand-in for the host application's saved configuration of cloud credentials (plain fields, no schema).
package com.eviware.soapui.config;

import java.util.ArrayList;
import java.util.List;

public class LoadUICredentialConfig
{
	private String id;
	private String name;
	private String type;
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

	public String getType()
	{
		return type;
	}

	public void setType( String type )
	{
		this.type = type;
	}

	public List<NameValueConfig> getDataList()
	{
		return dataList;
	}

	public NameValueConfig addNewData()
	{
		NameValueConfig item = new NameValueConfig();
		dataList.add( item );
		return item;
	}

	/** A deep copy. */
	public LoadUICredentialConfig copy()
	{
		LoadUICredentialConfig copy = new LoadUICredentialConfig();
		copy.id = id;
		copy.name = name;
		copy.type = type;
		for( NameValueConfig item : dataList )
			copy.dataList.add( item.copy() );
		return copy;
	}
}
