// Stand-in for the host application's operation of a service interface, with its requests.
package com.eviware.soapui.model.iface;

import java.util.List;

import com.eviware.soapui.model.ModelItem;

public interface Operation extends ModelItem
{
	List<? extends Request> getRequestList();
}
