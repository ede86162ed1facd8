// Stand-in for the host application's service interface (a WSDL binding or REST service) and its
// operations.
package com.eviware.soapui.model.iface;

import java.util.List;

import com.eviware.soapui.model.ModelItem;

public interface Interface<T extends Operation> extends ModelItem
{
	List<T> getOperationList();

	String getTechnicalId();
}
