// Stand-in for the host application's filter of the navigator tree: which items show, and which item
// kinds may be left out altogether.
package com.eviware.soapui.ui;

import com.eviware.soapui.model.ModelItem;

public class NavigatorModelItemFilter
{
	public boolean canExclude( Class<? extends ModelItem> modelItemClass )
	{
		return false;
	}

	public boolean accepts( ModelItem modelItem )
	{
		return true;
	}
}
