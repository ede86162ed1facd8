/*
 * Wraps one WsdlTestCase, which is set in the constructor and never reassigned inside the class.
 */
package com.welvitro.load.script;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class LoadUITarget {
	private WsdlTestCase wsdlTestCase;

	public LoadUITarget( WsdlTestCase wsdlTestCase ){
		this.wsdlTestCase = wsdlTestCase;
	}

	public WsdlTestCase getTestCase() {
		return wsdlTestCase;
	}
}
