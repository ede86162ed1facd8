// Stand-in for the host application's SoapUITypeDeclarations (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.panels.teststeps.support.autocompletion;

public class SoapUITypeDeclarations
{
	public static final Object globalClasses = null;
}
