// Stand-in for the host application's SBLabel (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.components.designkit.labels;

public interface SBLabel
{
	default void setBorder( Object arg0 ) { }
}
