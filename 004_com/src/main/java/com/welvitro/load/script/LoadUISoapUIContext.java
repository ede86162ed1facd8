/*
 * A string-to-object map built from an existing map through the superclass constructor. Subclasses
 * must supply typed getters for one request's results, such as response size, time taken, status
 * code, and request and response text.
 */
package com.welvitro.load.script;

import com.eviware.soapui.support.types.StringToObjectMap;

public abstract class LoadUISoapUIContext extends StringToObjectMap {
	public LoadUISoapUIContext( StringToObjectMap obj ) {
		super(obj);
	}

	abstract public int getResponseSize();
	abstract public boolean getStatus();
	abstract public int getTimeTaken();
	abstract public int getWaitTime();

	abstract public int getRunningVUCount();
	abstract public int getStatusCode();
	abstract public String getResponse();
	abstract public String getRequest();
}
