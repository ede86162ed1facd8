// Stand-in for the host application's failure of a script, naming the item and the script.
package com.eviware.soapui.support.scripting;

public class ScriptException extends Exception
{
	public ScriptException( String modelItemName, String scriptName, Throwable cause )
	{
		super( scriptName + " of " + modelItemName + " failed: " + cause.getMessage(), cause );
	}
}
