// Stand-in for the host application's type declarations for script code completion: the classes offered
// everywhere (editors may add theirs).
package com.eviware.soapui.impl.wsdl.panels.teststeps.support.autocompletion;

public class SoapUITypeDeclarations
{
	public static Class<?>[] globalClasses = new Class<?>[0];
}
