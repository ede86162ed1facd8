// Stand-in for the host application's DefaultSoapUIActionGroup: a group of actions with a name and
// an id (the id comes second).
package com.eviware.soapui.support.action.support;

public class DefaultSoapUIActionGroup
{
	private final String id;
	private final String name;

	public DefaultSoapUIActionGroup()
	{
		this( null, null );
	}

	public DefaultSoapUIActionGroup( String name, String id )
	{
		this.id = id;
		this.name = name;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
