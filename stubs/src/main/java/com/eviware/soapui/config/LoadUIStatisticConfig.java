// Stand-in for the host application's LoadUIStatisticConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface LoadUIStatisticConfig
{
	default java.lang.String getId(  ) { return null; }
	default void setId( String arg0 ) { }
	default void setName( String arg0 ) { }
	default boolean getSingleAxis(  ) { return false; }
	default void setSingleAxis( boolean arg0 ) { }
	default void setDescription( String arg0 ) { }
}
