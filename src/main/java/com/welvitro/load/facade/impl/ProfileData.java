package com.welvitro.load.facade.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.impl.profiles.AbstractLoadProfile;

/**
 * Copies the settings of one profile onto another, as when a profile is pasted into another
 * scenario. The profile's own references (type, scenario, component) are not settings and stay.
 */
public class ProfileData {

	/**
	 * Copies every setting of from that to also has (same name and type). With sameTypeOnly,
	 * nothing is copied unless both profiles are of the same class. List settings (the points
	 * of a custom profile) are copied into to's own list.
	 */
	@SuppressWarnings( { "unchecked", "rawtypes" } )
	public void copyProperties( LoadProfile from, LoadProfile to, boolean sameTypeOnly ) {
		// When from is to, the list branch would clear the shared list before adding it back,
		// leaving it empty.
		if( from == null || to == null || from == to )
			return;
		if( sameTypeOnly && from.getClass() != to.getClass() )
			return;
		try {
			// Stops below AbstractLoadProfile, so the base references (type, scene item id,
			// component id) are never copied. Only the subclass settings are.
			for( Class<?> c = from.getClass(); c != AbstractLoadProfile.class && c != Object.class; c = c.getSuperclass() ) {
				for( Field field : c.getDeclaredFields() ) {
					if( Modifier.isStatic( field.getModifiers() ) )
						continue;
					// A setting is copied only if to has a field with the same name and exactly
					// the same type. Anything else is skipped without error.
					Field target = findField( to.getClass(), field.getName(), field.getType() );
					if( target == null )
						continue;
					field.setAccessible( true );
					target.setAccessible( true );
					Object value = field.get( from );
					// Final fields are never reassigned. A final list (the custom grid) is
					// refilled in place, so to keeps its own list instance and whatever listens to
					// it.
					if( !Modifier.isFinal( target.getModifiers() ) ) {
						target.set( to, value );
					}
					else if( value instanceof List && target.get( to ) instanceof List ) {
						List targetList = ( List )target.get( to );
						targetList.clear();
						targetList.addAll( ( List )value );
					}
				}
			}
		}
		catch( IllegalAccessException e ) {
			throw new IllegalStateException( "Cannot copy profile settings", e );
		}
	}

	/**
	 * Searches type and its superclasses below AbstractLoadProfile and returns the first matching
	 * instance field, or null when there is none.
	 */
	private static Field findField( Class<?> type, String name, Class<?> fieldType ) {
		for( Class<?> c = type; c != AbstractLoadProfile.class && c != Object.class; c = c.getSuperclass() ) {
			for( Field field : c.getDeclaredFields() ) {
				if( field.getName().equals( name ) && field.getType() == fieldType
						&& !Modifier.isStatic( field.getModifiers() ) )
					return field;
			}
		}
		return null;
	}
}
