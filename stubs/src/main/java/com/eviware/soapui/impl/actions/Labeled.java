// Stand-in for the host application's Labeled: something shown with a label.
package com.eviware.soapui.impl.actions;

public interface Labeled
{
	String getLabel();
}
