// Stand-in for the host application's ModelItem (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model;

public class ModelItem
{
	public static final String LABEL_PROPERTY = "LABEL_PROPERTY";
	public Object getIcon(  ) { return null; }
	public Object getName(  ) { return null; }
}
