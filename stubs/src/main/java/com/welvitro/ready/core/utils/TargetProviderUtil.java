// Stand-in for the host application's target look-up: the item itself or the nearest parent of the
// wanted type.
package com.welvitro.ready.core.utils;

import com.eviware.soapui.model.ModelItem;

public class TargetProviderUtil
{
	public static <T> T getModelItemForType( ModelItem modelItem, Class<T> type )
	{
		for( ModelItem item = modelItem; item != null; item = item.getParent() )
			if( type.isInstance( item ) )
				return type.cast( item );
		return null;
	}
}
