package com.eviware.loadui.util;

import java.lang.annotation.Annotation;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Key;

/**
 * Gives code that is not built by the injector access to its beans. The modules bind this class
 * as an eager singleton, so the injector hands itself over here as soon as it is created; the
 * last injector created wins.
 */
public class BeanInjector
{
	/**
	 * Volatile, so a lookup on any thread sees an injector that was set on another thread.
	 */
	private static volatile Injector injector;

	@Inject
	public BeanInjector( Injector injector )
	{
		setInjector( injector );
	}

	public static void setInjector( Injector injector )
	{
		// Replaces any earlier injector; beans are then taken from the new one.
		BeanInjector.injector = injector;
	}

	public static <T> T getBean( Class<T> cls )
	{
		return getInjector().getInstance( cls );
	}

	public static <T> T getBean( Class<T> cls, Annotation annotation )
	{
		return getInjector().getInstance( Key.get( cls, annotation ) );
	}

	private static Injector getInjector()
	{
		// Read once, so the null check and the lookup use the same injector even if it is replaced
		// meanwhile.
		Injector current = injector;
		if( current == null )
			throw new IllegalStateException( "BeanInjector used before an injector was created" );
		return current;
	}
}
