// Stand-in for the installer runtime: the installer's and uninstaller's context, holding the
// variables the installer sets and whether it runs unattended.
package com.install4j.runtime.installer.helper;

import java.util.HashMap;
import java.util.Map;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;

public class InstallerVariables implements InstallerContext, UninstallerContext
{
	private final Map<String, Object> variables = new HashMap<>();
	private final boolean unattended;

	public InstallerVariables( boolean unattended )
	{
		this.unattended = unattended;
	}

	public InstallerVariables setVariable( String name, Object value )
	{
		variables.put( name, value );
		return this;
	}

	@Override
	public Object getVariable( String name )
	{
		return variables.get( name );
	}

	/** A Boolean as it is, any other value by its text ("true" in any case); unset is false. */
	@Override
	public boolean getBooleanVariable( String name )
	{
		Object value = variables.get( name );
		return value instanceof Boolean ? ( Boolean )value : value != null && Boolean.parseBoolean( value.toString() );
	}

	@Override
	public boolean isUnattended()
	{
		return unattended;
	}
}
