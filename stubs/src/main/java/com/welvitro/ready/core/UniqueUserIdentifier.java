// Stand-in for the host application's user identification: an id made once per user from the user and
// machine names (not sent anywhere).
package com.welvitro.ready.core;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UniqueUserIdentifier
{
	private static final UniqueUserIdentifier instance = new UniqueUserIdentifier();

	private final String id;

	private UniqueUserIdentifier()
	{
		String host = System.getenv().getOrDefault( "HOSTNAME", "" );
		id = UUID.nameUUIDFromBytes( ( System.getProperty( "user.name" ) + "@" + host ).getBytes( StandardCharsets.UTF_8 ) )
				.toString();
	}

	public static UniqueUserIdentifier getInstance()
	{
		return instance;
	}

	@Override
	public String toString()
	{
		return id;
	}
}
