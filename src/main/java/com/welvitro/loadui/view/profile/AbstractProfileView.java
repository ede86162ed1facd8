/*
 * Base panel for load profile editors. It keeps the scenario and profile it was made for, and
 * updateProperty both changes the profile in place and posts the change asynchronously with the
 * scenario's scene item ID. The static setOnProfile is also used by other editors that set a
 * profile property.
 */
package com.welvitro.loadui.view.profile;

import java.lang.reflect.Method;

import javax.swing.JPanel;

import com.eviware.loadui.api.events.command.profile.ProfilePropertyUpdateCommand;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.EventBus;

/**
 * The editor of a scenario's load profile. A changed property is set on the profile (through its
 * setter) and posted to the load test as a profile property update.
 */
public abstract class AbstractProfileView extends JPanel
{
	private final LoadScenario scenario;
	private final LoadProfile profile;

	protected AbstractProfileView( LoadTestFacade loadTestFacade, LoadScenario scenario, LoadProfile profile )
	{
		this.scenario = scenario;
		this.profile = profile;
		setOpaque( false );
	}

	public void updateProperty( String propertyName, Object value )
	{
		// The profile is changed here, before the command is posted.
		setOnProfile( profile, propertyName, value );
		EventBus.getEventBus().postAsync(
				new ProfilePropertyUpdateCommand( profile, scenario.getSceneItem().getId(), propertyName, value ) );
	}

	/**
	 * Builds the setter name, e.g. "rampDuration" becomes "setRampDuration", and calls the first
	 * public one-argument overload that fits; if none fits, nothing is set.
	 */
	public static void setOnProfile( Object profile, String propertyName, Object value )
	{
		String setter = "set" + Character.toUpperCase( propertyName.charAt( 0 ) ) + propertyName.substring( 1 );
		for( Method method : profile.getClass().getMethods() )
		{
			if( !method.getName().equals( setter ) || method.getParameterCount() != 1 )
				continue;
			Class<?> type = method.getParameterTypes()[0];
			try
			{
				// A Number is converted to long or int to match the parameter; any other parameter
				// needs value to be an instance of its type, which a primitive parameter type
				// other than long or int never matches.
				if( ( type == long.class || type == Long.class ) && value instanceof Number )
					method.invoke( profile, ( ( Number )value ).longValue() );
				else if( ( type == int.class || type == Integer.class ) && value instanceof Number )
					method.invoke( profile, ( ( Number )value ).intValue() );
				else if( type.isInstance( value ) )
					method.invoke( profile, value );
				else
					continue;
				return;
			}
			catch( ReflectiveOperationException e )
			{
				// A setter that exists but fails to run is reported as an IllegalArgumentException
				// naming the property.
				throw new IllegalArgumentException( "Cannot set " + propertyName + " of the profile", e );
			}
		}
	}

	/**
	 * Does nothing here; LoadProfileSelectView calls it before removing an editor, so subclasses
	 * can free what they hold.
	 */
	public void release()
	{
	}
}
