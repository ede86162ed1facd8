// Stand-in for the host application's TestStep (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface TestStep
{
	default Object getName(  ) { return null; }
	default java.lang.String getLabel(  ) { return null; }
	default javax.swing.ImageIcon getIcon(  ) { return null; }
	default Object getId(  ) { return null; }
	default boolean isDisabled(  ) { return false; }
}
