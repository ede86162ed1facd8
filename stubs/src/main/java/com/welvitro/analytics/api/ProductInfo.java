// Stand-in for the host application's ProductInfo (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.api;

public interface ProductInfo
{
}
