/*
 * Builds the schema type system once, when the class is first initialized, by reflectively
 * constructing the XMLBeans SchemaTypeSystemImpl with this holder class as its argument, and
 * publishes it as typeSystem.
 */
package schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{

	public static final SchemaTypeSystem typeSystem = loadTypeSystem();

	private TypeSystemHolder()
	{
	}

	private static final SchemaTypeSystem loadTypeSystem()
	{
		SchemaTypeSystem schematypesystem;
		try
		{
			// Loads the implementation through this holder's class loader, picks its constructor
			// that takes a Class, and fills the two cached Class fields on first use.
			schematypesystem = ( SchemaTypeSystem )Class.forName( "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, ( typeSystemHolderClass == null ? ( typeSystemHolderClass = loadClass( "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404.TypeSystemHolder" ) ) : typeSystemHolderClass ).getClassLoader() ).getConstructor( new Class[] { classClass == null ? ( classClass = loadClass( "java.lang.Class" ) ) : classClass } ).newInstance( new Object[] { typeSystemHolderClass == null ? ( typeSystemHolderClass = loadClass( "schemaorg_apache_xmlbeans.system.sAE2B40E57E294FB5FB828EAA7505C404.TypeSystemHolder" ) ) : typeSystemHolderClass } );
		}
		catch( ClassNotFoundException classnotfoundexception )
		{
			throw new RuntimeException( "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", classnotfoundexception );
		}
		catch( Exception exception )
		{
			throw new RuntimeException( ( new StringBuffer( "Could not instantiate SchemaTypeSystemImpl (" ) ).append( exception.toString() ).append( "): is the version of xbean.jar correct?" ).toString(), exception );
		}
		return schematypesystem;
	}

	/**
	 * These fields have no initializers, so values assigned to them during the earlier typeSystem
	 * initialization are kept and not reset.
	 */
	static Class typeSystemHolderClass;
	static Class classClass;

	static Class loadClass( String s )
	{
		try
		{
			return Class.forName( s );
		}
		catch( ClassNotFoundException classnotfoundexception )
		{
			// Turns a missing class into an Error and keeps the original exception as its cause.
			throw ( NoClassDefFoundError )( new NoClassDefFoundError() ).initCause( classnotfoundexception );
		}
	}
}
