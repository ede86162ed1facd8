// Stand-in for the host application's NullFlow (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license;

public interface NullFlow
{
}
