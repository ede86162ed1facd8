package com.eviware.loadui.config;

// Lazily resolved class, used to find the class loader holding the compiled schema type system.
class SceneAssignmentConfigClassHelper
{
    static Class sceneAssignmentConfigClass;

    /**
     * Rethrown as an Error with its cause kept, because an interface field initializer cannot
     * throw checked exceptions.
     */
    static Class classForName( String n )
    {
        try
        {
            return Class.forName( n );
        }
        catch( ClassNotFoundException err )
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( err );
        }
    }
}
