// Stand-in for the host application's log area: a named log whose level can be set.
package com.eviware.soapui.support.log;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public class JLogList
{
	private final String name;

	public JLogList( String name )
	{
		this.name = name;
	}

	public void setLevel( Level level )
	{
		Configurator.setLevel( name, level );
	}
}
