// Stand-in for the host application's LoadUIPanelDataConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface LoadUIPanelDataConfig
{
	default java.util.List<com.eviware.soapui.config.NameValueConfig> getDataList(  ) { return null; }
	default com.eviware.soapui.config.NameValueConfig addNewData(  ) { return null; }
}
