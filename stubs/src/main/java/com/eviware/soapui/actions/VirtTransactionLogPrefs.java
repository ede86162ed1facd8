// Stand-in for the host application's VirtTransactionLogPrefs (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.actions;

public class VirtTransactionLogPrefs
{
	public static final String CONDITIONAL_MATCH_MAGIC_STRINGS_TYPE_CASTING = "CONDITIONAL_MATCH_MAGIC_STRINGS_TYPE_CASTING";
}
