// Stand-in for the host application's WsdlTestStep (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps;

public interface WsdlTestStep
{
	default void addPropertyChangeListener( Object arg0, Object arg1 ) { }
	default void removePropertyChangeListener( Object arg0 ) { }
	default Object getLabel(  ) { return null; }
	default Object getIcon(  ) { return null; }
	default boolean isDisabled(  ) { return false; }
	default Object getTestCase(  ) { return null; }
	default Object getId(  ) { return null; }
	default Object getName(  ) { return null; }
	default Object getRequiredInterfaces(  ) { return null; }
	default Object getSettings(  ) { return null; }
}
