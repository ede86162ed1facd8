// Stand-in for the host application's base of service interfaces (of one kind of operation).
package com.eviware.soapui.impl.support;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;

public interface AbstractInterface<T extends Operation> extends Interface<T>
{
}
