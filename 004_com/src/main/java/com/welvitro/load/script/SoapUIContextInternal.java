/*
 * Lets a context be handed a map of named parameter values.
 */
package com.welvitro.load.script;

import java.util.Map;

public interface SoapUIContextInternal {
	void setLoadUIParamMap( Map<String, Object> paramMap );
}
