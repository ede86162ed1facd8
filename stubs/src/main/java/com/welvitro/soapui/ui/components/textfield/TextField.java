// Stand-in for the host application's TextField (plain: only the members our code calls, simplest behaviour).
package com.welvitro.soapui.ui.components.textfield;

public interface TextField
{
	default void addActionListener( Object arg0 ) { }
	default Object getText(  ) { return null; }
	default void setText( String arg0 ) { }
}
