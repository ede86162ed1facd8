package com.eviware.loadui.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Tells whether a TCP port of a host accepts connections.
 */
public final class NetworkNodePortTester
{
	private static final int TIMEOUT_MILLIS = 3000;

	private NetworkNodePortTester()
	{
	}

	/**
	 * True if a connection to the port opens within a few seconds.
	 */
	public static boolean testNetworkNodeAccessibility( String host, int port )
	{
		try( Socket socket = new Socket() )
		{
			// The timeout covers only the connect. The host name is looked up before this, in the
			// InetSocketAddress constructor.
			socket.connect( new InetSocketAddress( host, port ), TIMEOUT_MILLIS );
			return true;
		}
		catch( IOException | IllegalArgumentException e )
		{
			// A port outside 0 to 65535 also gives false instead of throwing.
			return false;
		}
	}
}
