// Stand-in for the host application's H2DatabaseExtension (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.db.h2.migration;

public class H2DatabaseExtension
{
	public static final String MODERN = "MODERN";
}
