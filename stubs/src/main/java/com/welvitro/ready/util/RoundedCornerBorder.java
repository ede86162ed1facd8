// Stand-in for the host application's RoundedCornerBorder (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.util;

public class RoundedCornerBorder
{
	public RoundedCornerBorder()
	{
	}
	public RoundedCornerBorder( Object arg0, int arg1 )
	{
	}
	public void setBorderInsets( int arg0 ) { }
}
