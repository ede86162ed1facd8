// Stand-in for the host application's saved configuration of panel settings (plain fields, no schema).
package com.eviware.soapui.config;

import java.util.ArrayList;
import java.util.List;

public class LoadUIPanelDataConfig
{
	private final List<NameValueConfig> dataList = new ArrayList<NameValueConfig>();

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

}
