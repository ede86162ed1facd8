/*
 * Picks an editor by the profile's class. A CustomProfile gets an interactive design panel. Any
 * other profile gets a PropertiesProfileView, which reads the profile's bean properties through
 * the Introspector and adds a caption and an editor per row in a GridBagLayout. Edits go back
 * through AbstractProfileView.updateProperty or through the adapters made by viewFactory.
 */
package com.welvitro.loadui.view.profile;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.profiles.CustomProfile;

/**
 * Makes profile editors: a custom profile is drawn point by point; any other profile gets one row
 * per editable property (a whole-number field, a value with its unit when the profile has a
 * matching "...Unit" property, a choice for enum properties, a text field for text).
 */
public class LoadProfileViewFactoryImpl implements LoadProfileViewFactory
{
	@Override
	public AbstractProfileView createProfileView( LoadTestFacade loadTestFacade, LoadScenario scenario, LoadProfile profile,
			LoadUIViewFactory viewFactory )
	{
		// Custom profiles are checked first, so no other kind of editor is built for them.
		if( profile instanceof CustomProfile )
			return new CustomProfileView( loadTestFacade, scenario, ( CustomProfile )profile, viewFactory );
		return new PropertiesProfileView( loadTestFacade, scenario, profile, viewFactory );
	}

	private static class CustomProfileView extends AbstractProfileView
	{
		CustomProfileView( LoadTestFacade loadTestFacade, LoadScenario scenario, CustomProfile profile,
				LoadUIViewFactory viewFactory )
		{
			super( loadTestFacade, scenario, profile );
			setLayout( new BorderLayout() );
			add( viewFactory.createInteractiveLoadDesignPanel( viewFactory, loadTestFacade, profile, true ), BorderLayout.CENTER );
			// The preferred size is set to the minimum size of the design panel it holds.
			setPreferredSize( getMinimumSize() );
		}
	}

	private static class PropertiesProfileView extends AbstractProfileView
	{
		/**
		 * The next free grid row; addRow raises it by one per property.
		 */
		private int row = 0;

		PropertiesProfileView( LoadTestFacade loadTestFacade, LoadScenario scenario, LoadProfile profile,
				LoadUIViewFactory viewFactory )
		{
			super( loadTestFacade, scenario, profile );
			setLayout( new GridBagLayout() );
			PropertyDescriptor[] properties;
			try
			{
				BeanInfo info = Introspector.getBeanInfo( profile.getClass() );
				properties = info.getPropertyDescriptors();
			}
			catch( IntrospectionException e )
			{
				// A class that cannot be introspected gets an editor with no rows.
				properties = new PropertyDescriptor[0];
			}
			// Writable property names, collected first so a value can find its "...Unit" partner
			// in one lookup.
			Set<String> names = new HashSet<>();
			for( PropertyDescriptor property : properties )
				if( property.getWriteMethod() != null )
					names.add( property.getName() );
			for( PropertyDescriptor property : properties )
			{
				// Rows are made only for properties that can be read and written; "...Unit"
				// properties are shown beside their value, and componentId is never shown.
				if( property.getWriteMethod() == null || property.getReadMethod() == null || property.getName().endsWith( "Unit" )
						|| property.getName().equals( "componentId" ) )
					continue;
				Object value = read( profile, property );
				Class<?> type = property.getPropertyType();
				String name = property.getName();
				String caption = caption( name );
				if( type == long.class || type == int.class )
				{
					// E.g. "rampDuration" with a writable "rampDurationUnit" gets the time-unit
					// adapter because its name contains "duration"; "arrivalRate" with
					// "arrivalRateUnit" gets the plain unit adapter; a number without a unit gets
					// a long picker.
					if( names.contains( name + "Unit" ) )
						addRow( caption, name.toLowerCase().contains( "duration" ) ? viewFactory.createPropertyWithTimeUnitPickerAdapter(
								loadTestFacade, profile, name, name + "Unit" ) : viewFactory.createProfilePropertyWithUnitPickerAdapter(
								loadTestFacade, profile, name, name + "Unit" ) );
					else
						addRow( caption, viewFactory.createProfileLongPropertyPicker( loadTestFacade, this, ( ( Number )value )
								.longValue(), name, null, null, null ) );
				}
				else if( type.isEnum() )
				{
					// Offers every constant of the enum; each selection goes through
					// updateProperty.
					final JComboBox<Object> choice = new JComboBox<>( type.getEnumConstants() );
					choice.setSelectedItem( value );
					choice.addActionListener( e -> updateProperty( name, choice.getSelectedItem() ) );
					addRow( caption, choice );
				}
				else if( type == String.class )
				{
					// The text is sent only on an action event such as Enter, not on every
					// keystroke.
					final JTextField field = new JTextField( value == null ? "" : value.toString(), 12 );
					field.addActionListener( e -> updateProperty( name, field.getText() ) );
					addRow( caption, field );
				}
			}
		}

		private static Object read( Object profile, PropertyDescriptor property )
		{
			try
			{
				return property.getReadMethod().invoke( profile );
			}
			catch( ReflectiveOperationException e )
			{
				// A failing getter reads as null.
				return null;
			}
		}

		private static String caption( String name )
		{
			StringBuilder caption = new StringBuilder( Character.toUpperCase( name.charAt( 0 ) ) + "" );
			for( char c : name.substring( 1 ).toCharArray() )
				caption.append( Character.isUpperCase( c ) ? " " + Character.toLowerCase( c ) : String.valueOf( c ) );
			// E.g. "maxVUs" becomes "Max v us" and then "Max VUs" after the replacement.
			return caption.toString().replace( " v u", " VU" );
		}

		private void addRow( String caption, Component editor )
		{
			GridBagConstraints c = new GridBagConstraints();
			// Each call takes a new row: the caption goes first in the row, the editor in column
			// 1, both aligned west with 2 pixels above and below and 8 on the right.
			c.gridy = row++;
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets( 2, 0, 2, 8 );
			add( new JLabel( caption ), c );
			c.gridx = 1;
			add( editor, c );
		}
	}
}
