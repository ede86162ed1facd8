// Stand-in for the host application's GroovyEditorComponent (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.components;

public class GroovyEditorComponent
{
	public GroovyEditorComponent()
	{
	}
	public GroovyEditorComponent( Object arg0, String arg1, boolean arg2, Object arg3, boolean arg4 )
	{
	}
	public Object getEditor(  ) { return null; }
	public void release(  ) { }
}
