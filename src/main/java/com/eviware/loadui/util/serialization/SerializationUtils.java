/*
 * Round-trips Serializable objects through Base64 text of their Java serialization.
 */
package com.eviware.loadui.util.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

/**
 * Writes objects as Base64 text of their Java serialization, and reads them back.
 */
public final class SerializationUtils
{
	private SerializationUtils()
	{
	}

	public static String serializeBase64( Serializable object ) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The stream is closed before toByteArray is read, so the bytes it still buffers are
		// flushed into the array first.
		try( ObjectOutputStream out = new ObjectOutputStream( bytes ) )
		{
			out.writeObject( object );
		}
		return Base64.getEncoder().encodeToString( bytes.toByteArray() );
	}

	public static Object deserialize( String base64 ) throws IOException, ClassNotFoundException
	{
		// The Base64 decoder throws IllegalArgumentException on text that is not valid Base64;
		// readObject returns the stored object graph, which the caller must cast.
		try( ObjectInputStream in = new ObjectInputStream( new ByteArrayInputStream( Base64.getDecoder().decode( base64 ) ) ) )
		{
			return in.readObject();
		}
	}
}
