// Stand-in for the host application's EntryRegistry (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.onboarding;

public class EntryRegistry
{
	public static void registerDialog( String arg0, Object arg1, Object arg2 ) { }
	public static void unRegisterDialog( String arg0 ) { }
	public static void registerPanel( String arg0, Object arg1 ) { }
}
