// Stand-in for the host application's Releasable: something that frees what it holds when released.
package com.eviware.soapui.model;

public interface Releasable
{
	void release();
}
