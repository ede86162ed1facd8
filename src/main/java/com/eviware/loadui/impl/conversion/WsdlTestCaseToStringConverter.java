package com.eviware.loadui.impl.conversion;

import org.springframework.core.convert.converter.Converter;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

/**
 * A test case as its id (StringToWsdlTestCaseConverter finds it again).
 */
public class WsdlTestCaseToStringConverter implements Converter<WsdlTestCase, String>
{
	@Override
	public String convert( WsdlTestCase testCase )
	{
		// Only the id goes out; the test case must be found by that id where it is read back.
		return testCase.getId();
	}
}
