// Stand-in for the host application's message lookup: reads the plain message bundle
// "messages.properties" in the package of the given class (src/main/resources), falling back to the
// bundles of the enclosing packages. Arguments fill {0}, {1}, ... (java.text.MessageFormat).
// A key that no bundle holds is answered with the key itself.
package com.eviware.soapui.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MessageSupport
{
	private final List<Properties> bundles = new ArrayList<Properties>();

	private MessageSupport( Class<?> cls )
	{
		ClassLoader loader = cls.getClassLoader() != null ? cls.getClassLoader() : ClassLoader.getSystemClassLoader();
		String pkg = cls.getPackage() == null ? "" : cls.getPackage().getName();
		while( true )
		{
			String path = ( pkg.isEmpty() ? "" : pkg.replace( '.', '/' ) + "/" ) + "messages.properties";
			try( InputStream in = loader.getResourceAsStream( path ) )
			{
				if( in != null )
				{
					Properties props = new Properties();
					props.load( new InputStreamReader( in, StandardCharsets.UTF_8 ) );
					bundles.add( props );
				}
			}
			catch( IOException e )
			{
				throw new IllegalStateException( "Cannot read " + path, e );
			}
			if( pkg.isEmpty() )
				break;
			pkg = pkg.contains( "." ) ? pkg.substring( 0, pkg.lastIndexOf( '.' ) ) : "";
		}
	}

	public static MessageSupport getMessages( Class<?> cls )
	{
		return new MessageSupport( cls );
	}

	public String get( String key, Object... args )
	{
		for( Properties bundle : bundles )
		{
			String text = bundle.getProperty( key );
			if( text != null )
				return args.length == 0 ? text : MessageFormat.format( text, args );
		}
		return key;
	}
}
