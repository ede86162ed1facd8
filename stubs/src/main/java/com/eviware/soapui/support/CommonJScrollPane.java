// Stand-in for the host application's CommonJScrollPane (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support;

public class CommonJScrollPane
{
	public CommonJScrollPane()
	{
	}
	public CommonJScrollPane( Object arg0 )
	{
	}
	public CommonJScrollPane( Object arg0, int arg1, int arg2 )
	{
	}
	public void setBorder( Object arg0 ) { }
	public void setViewportView( Object arg0 ) { }
	public Object getVerticalScrollBar(  ) { return null; }
	public void setPreferredSize( Object arg0 ) { }
	public void addMouseListener( Object arg0 ) { }
	public void setComponentPopupMenu( Object arg0 ) { }
	public void setHorizontalScrollBarPolicy( int arg0 ) { }
	public void setVerticalScrollBarPolicy( int arg0 ) { }
	public Object getViewport(  ) { return null; }
	public int getWidth(  ) { return 0; }
}
