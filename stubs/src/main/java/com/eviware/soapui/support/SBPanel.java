// Stand-in for the host application's SBPanel (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support;

public class SBPanel
{
	public SBPanel()
	{
	}
	public SBPanel( Object arg0 )
	{
	}
	public void addMouseMotionListener( Object arg0 ) { }
	public void setToolTipText( Object arg0 ) { }
	public void addMouseListener( Object arg0 ) { }
	public void repaint(  ) { }
	public java.awt.FontMetrics getFontMetrics( Object arg0 ) { return null; }
	public int getHeight(  ) { return 0; }
	public void setPreferredSize( Object arg0 ) { }
	public void setMinimumSize( Object arg0 ) { }
	public void getBackground(  ) { }
	public void getWidth(  ) { }
}
