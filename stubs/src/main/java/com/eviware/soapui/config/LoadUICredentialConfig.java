// Stand-in for the host application's LoadUICredentialConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface LoadUICredentialConfig
{
	default Object getName(  ) { return null; }
	default void setName( String arg0 ) { }
	default Object getId(  ) { return null; }
	default void setId( String arg0 ) { }
	default Object getType(  ) { return null; }
	default void setType( String arg0 ) { }
}
