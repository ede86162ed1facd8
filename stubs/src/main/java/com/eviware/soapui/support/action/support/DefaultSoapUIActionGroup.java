// Stand-in for the host application's DefaultSoapUIActionGroup: a group of actions with a name and
// an id (the id comes second; the name is not kept: nothing here shows it).
package com.eviware.soapui.support.action.support;

public class DefaultSoapUIActionGroup
{
	private final String id;

	public DefaultSoapUIActionGroup()
	{
		this( null, null );
	}

	public DefaultSoapUIActionGroup( String name, String id )
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
