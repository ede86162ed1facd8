// Stand-in for the host application's Validators (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.validate;

public class Validators
{
	public static boolean validateField( Object arg0, Object arg1 ) { return false; }
	public static Object positiveNotZero( String arg0 ) { return null; }
	public static boolean validLong( Object arg0 ) { return false; }
	public static boolean positive( Object arg0 ) { return false; }
	public static boolean moreThan( Object arg0, int arg1 ) { return false; }
}
