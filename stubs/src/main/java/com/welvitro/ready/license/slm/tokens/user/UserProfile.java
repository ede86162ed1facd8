// Stand-in for the host application's UserProfile (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.license.slm.tokens.user;

public class UserProfile
{
	public UserProfile()
	{
	}
}
