// Stand-in for the host application's XmlRpcRequest (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.rpc;

public interface XmlRpcRequest
{
}
