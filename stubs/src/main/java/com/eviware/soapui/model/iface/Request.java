// Stand-in for the host application's request of a service.
package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

public interface Request extends ModelItem
{
	String getEndpoint();
}
