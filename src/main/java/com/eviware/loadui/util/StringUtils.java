package com.eviware.loadui.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * String helpers: emptiness checks, list (de)serialization and compression of texts sent between
 * controller and agent (gzip, then Base64, so the result is plain text).
 */
public final class StringUtils
{
	/**
	 * The platform's line separator: "\r\n" on Windows, "\n" elsewhere.
	 */
	public static final String NEWLINE = System.getProperty( "line.separator" );

	private StringUtils()
	{
	}

	public static boolean isNullOrEmpty( String string )
	{
		return string == null || string.isEmpty();
	}

	/**
	 * True if the string has anything but whitespace.
	 */
	public static boolean hasContent( String string )
	{
		return string != null && !string.trim().isEmpty();
	}

	/**
	 * Equal ignoring case; two nulls are the same text.
	 */
	public static boolean sameText( String a, String b )
	{
		// sameText(null, "") is false; only two nulls match each other.
		return a == null ? b == null : a.equalsIgnoreCase( b );
	}

	/**
	 * Joins the strings into one, each written as its length, a colon and the string itself, so any
	 * content (including serialized lists) survives deserialize.
	 */
	public static String serialize( Collection<String> strings )
	{
		// ["ab", "", "c:d"] gives "2:ab0:3:c:d", and an empty collection gives "". The length
		// counts chars, matching substring in deserialize.
		StringBuilder sb = new StringBuilder();
		for( String s : strings )
			sb.append( s.length() ).append( ':' ).append( s );
		return sb.toString();
	}

	/**
	 * The list that serialize made the given string from. Null or empty input gives an empty list.
	 * 
	 * @throws IllegalArgumentException
	 *            if the string was not made by serialize.
	 */
	public static List<String> deserialize( String string )
	{
		List<String> strings = new ArrayList<String>();
		// An empty string skips the loop and also gives an empty list.
		if( string == null )
			return strings;
		int pos = 0;
		while( pos < string.length() )
		{
			int colon = string.indexOf( ':', pos );
			if( colon < 0 )
				throw new IllegalArgumentException( "Not a serialized list: " + string );
			int length;
			try
			{
				length = Integer.parseInt( string.substring( pos, colon ) );
			}
			catch( NumberFormatException e )
			{
				throw new IllegalArgumentException( "Not a serialized list: " + string, e );
			}
			// A negative length, or one reaching past the end of the string, is rejected.
			int end = colon + 1 + length;
			if( length < 0 || end > string.length() )
				throw new IllegalArgumentException( "Not a serialized list: " + string );
			strings.add( string.substring( colon + 1, end ) );
			pos = end;
		}
		return strings;
	}

	public static String compressString( String string ) throws IOException
	{
		// UTF-8 on both sides, so decompressString returns the same text.
		return compressBinary( string.getBytes( StandardCharsets.UTF_8 ) );
	}

	public static String compressBinary( byte[] bytes ) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Closing the gzip stream writes its trailer. Reading out before the close would give
		// incomplete data.
		try( GZIPOutputStream gzip = new GZIPOutputStream( out ) )
		{
			gzip.write( bytes );
		}
		// Standard Base64, whose alphabet includes '+', '/' and '='.
		return Base64.getEncoder().encodeToString( out.toByteArray() );
	}

	public static String decompressString( String compressed ) throws IOException
	{
		return new String( decompressBytes( compressed ), StandardCharsets.UTF_8 );
	}

	/**
	 * @throws IOException
	 *            if the string was not made by compressString or compressBinary.
	 */
	public static byte[] decompressBytes( String compressed ) throws IOException
	{
		byte[] zipped;
		try
		{
			// Characters that are not Base64 become an IOException, so callers handle only one
			// exception type.
			zipped = Base64.getDecoder().decode( compressed );
		}
		catch( IllegalArgumentException e )
		{
			throw new IOException( "Not a compressed string", e );
		}
		// Data that is not gzip fails here with a ZipException, which is an IOException.
		try( GZIPInputStream gzip = new GZIPInputStream( new ByteArrayInputStream( zipped ) ) )
		{
			return gzip.readAllBytes();
		}
	}
}
