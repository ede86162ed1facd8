// Stand-in for the host application's product description with nothing filled in.
package com.welvitro.analytics.impl;

import com.welvitro.analytics.api.ProductInfo;

public class EmptyProductInfo implements ProductInfo
{
	public String getName()
	{
		return "";
	}

	public String getVersion()
	{
		return "";
	}
}
