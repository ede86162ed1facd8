// Stand-in for the host application's Button (plain: only the members our code calls, simplest behaviour).
package com.welvitro.soapui.ui.components;

public interface Button
{
	default void setText( String arg0 ) { }
	default void addActionListener( Object arg0 ) { }
	default Object getText(  ) { return null; }
	default void setVisible( boolean arg0 ) { }
	default void setPreferredSize( Object arg0 ) { }
	default Object getPreferredSize(  ) { return null; }
}
