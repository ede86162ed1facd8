// Stand-in for the host application's product description given to analytics.
package com.welvitro.analytics.api;

public interface ProductInfo
{
	String getName();

	String getVersion();
}
