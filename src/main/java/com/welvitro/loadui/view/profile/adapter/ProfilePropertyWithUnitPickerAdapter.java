/*
 * Panel that puts a number picker next to a unit drop-down; each one reads and writes its own
 * named property of the profile. Both read their start values by calling getters through
 * reflection. On change, post finds the scenario that owns the profile, sets the property through
 * AbstractProfileView.setOnProfile and posts the update asynchronously. The protected constructor
 * lets subclasses supply their own unit names.
 */
package com.welvitro.loadui.view.profile.adapter;

import java.awt.FlowLayout;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import com.eviware.loadui.api.events.command.profile.ProfilePropertyUpdateCommand;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.view.profile.AbstractProfileView;
import com.welvitro.loadui.view.LoadUILongPropertyPicker;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * A profile value with its unit (e.g. arriving users per second, minute or hour): the value field
 * and the unit choice each set their own profile property and post it to the load test.
 */
public class ProfilePropertyWithUnitPickerAdapter extends JPanel
{
	protected final LoadTestFacade loadTestFacade;
	protected final LoadProfile profile;
	protected final String valuePropertyName;
	protected final String unitPropertyName;
	private final JComboBox<String> unitChoice;

	public ProfilePropertyWithUnitPickerAdapter( ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade, LoadProfile profile,
			String valuePropertyName, String unitPropertyName )
	{
		// The default unit names are "Sec", "Min" and "Hour".
		this( loadTestFacade, profile, valuePropertyName, unitPropertyName, new String[] { "Sec", "Min", "Hour" } );
	}

	protected ProfilePropertyWithUnitPickerAdapter( LoadTestFacade loadTestFacade, LoadProfile profile, String valuePropertyName,
			String unitPropertyName, String[] units )
	{
		super( new FlowLayout( FlowLayout.LEFT, 4, 0 ) );
		setOpaque( false );
		this.loadTestFacade = loadTestFacade;
		this.profile = profile;
		this.valuePropertyName = valuePropertyName;
		this.unitPropertyName = unitPropertyName;
		// A value that is missing or not a Number starts the picker at 0.
		Object value = read( valuePropertyName );
		add( new LoadUILongPropertyPicker( value instanceof Number ? ( ( Number )value ).longValue() : 0, null, null, null )
		{
			@Override
			public boolean doUpdate( long newValue )
			{
				// Negative values are refused, and nothing is set or posted.
				if( newValue < 0 )
					return false;
				post( ProfilePropertyWithUnitPickerAdapter.this.valuePropertyName, newValue );
				return true;
			}
		} );
		// The current unit comes first and duplicates are dropped, e.g. current "Min" gives [Min,
		// Sec, Hour]; a current unit not in the list, such as "Day", is still offered.
		Set<String> choices = new LinkedHashSet<>();
		Object unit = read( unitPropertyName );
		if( unit != null )
			choices.add( unit.toString() );
		for( String u : units )
			choices.add( u );
		unitChoice = new JComboBox<>( choices.toArray( new String[0] ) );
		// The current unit is selected before the listener is added, so showing it posts nothing.
		if( unit != null )
			unitChoice.setSelectedItem( unit.toString() );
		unitChoice.addActionListener( e -> post( this.unitPropertyName, unitChoice.getSelectedItem() ) );
		add( unitChoice );
	}

	private Object read( String propertyName )
	{
		// Only "get" getters are tried, e.g. "arrivalRateUnit" calls getArrivalRateUnit(); a
		// missing getter reads as null.
		String getter = "get" + Character.toUpperCase( propertyName.charAt( 0 ) ) + propertyName.substring( 1 );
		try
		{
			Method method = profile.getClass().getMethod( getter );
			return method.invoke( profile );
		}
		catch( ReflectiveOperationException e )
		{
			return null;
		}
	}

	protected void post( String propertyName, Object value )
	{
		LoadScenario scenario = scenarioOf();
		// When no scenario owns the profile, nothing is set or posted.
		if( scenario == null )
			return;
		AbstractProfileView.setOnProfile( profile, propertyName, value );
		EventBus.getEventBus().postAsync(
				new ProfilePropertyUpdateCommand( profile, scenario.getSceneItem().getId(), propertyName, value ) );
	}

	private LoadScenario scenarioOf()
	{
		// A scenario matches by its scene item ID or when its current profile is this very
		// instance.
		for( LoadScenario scenario : loadTestFacade.getScenarios() )
			if( scenario.getSceneItem().getId().equals( profile.getSceneItemId() ) || scenario.getLoadProfile() == profile )
				return scenario;
		return null;
	}
}
