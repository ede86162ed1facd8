// Stand-in for the host application's EmptyProductInfo (plain: only the members our code calls, simplest behaviour).
package com.welvitro.analytics.impl;

public class EmptyProductInfo
{
}
