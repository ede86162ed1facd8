// Stand-in for the host application's property expansion context of a model item: named values.
package com.eviware.soapui.model.propertyexpansion;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.types.StringToObjectMap;

public class DefaultPropertyExpansionContext extends StringToObjectMap
{
	/**
	 * The model item is dropped here; SoapUI's context keeps it.
	 */
	public DefaultPropertyExpansionContext( ModelItem modelItem )
	{
	}
}
