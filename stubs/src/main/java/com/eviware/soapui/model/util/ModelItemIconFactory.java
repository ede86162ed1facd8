// Stand-in for the host application's icons of model item kinds: a class path image named after the kind
// ("/<simple class name in lower case>.png").
package com.eviware.soapui.model.util;

public class ModelItemIconFactory
{
	public static String getIconPath( Class<?> modelItemClass )
	{
		return "/" + modelItemClass.getSimpleName().toLowerCase() + ".png";
	}
}
