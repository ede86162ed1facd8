// Stand-in for the host application's script engines: Groovy, with the variables set on the engine bound
// to the script.
package com.eviware.soapui.support.scripting;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import com.eviware.soapui.model.ModelItem;

public class SoapUIScriptEngineRegistry
{
	public static SoapUIScriptEngine create( ModelItem modelItem )
	{
		return new SoapUIScriptEngine()
		{
			private final Binding binding = new Binding();
			private String script;

			public void setVariable( String name, Object value )
			{
				binding.setVariable( name, value );
			}

			public void setScript( String script )
			{
				this.script = script;
			}

			public Object run()
			{
				return new GroovyShell( SoapUIScriptEngineRegistry.class.getClassLoader(), binding ).evaluate( script );
			}
		};
	}
}
