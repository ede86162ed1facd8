/*
 * Builds a two-column form for an object of monitor credentials by reflection and writes each edit
 * straight back into that object's public fields. createCredentialsEditor walks the public fields
 * and picks a check box or a text field for each. Its listeners call write or set, which use get
 * and set to reach the field. caption turns each field name into its label.
 */
package com.welvitro.loadui.view.monitoring;

import java.awt.Component;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.MonitoringServer;

import net.miginfocom.swing.MigLayout;

/**
 * The editor of a monitor's settings: one row per public field of the monitor type's credentials
 * (text, number, password, or a check box), written back into the credentials as the user types.
 */
public class AbstractCredentialsEditor
{
	/**
	 * A fixed 140-pixel label column and an editor column that grows and fills; public so that
	 * other monitor panels can use the same columns.
	 */
	public static final String LAYOUT_COLUMNS_CONSTRAINTS = "[140!][grow,fill]";

	public static Component createCredentialsEditor( MonitoringServer server, final AbstractMonitorCredentials credentials )
	{
		// "wrap 2" starts a new row after each label and editor pair.
		JPanel panel = new JPanel( new MigLayout( "wrap 2, ins 0, gap 8! 8!", LAYOUT_COLUMNS_CONSTRAINTS ) );
		panel.setOpaque( false );
		// With no credentials the empty panel is returned, so callers never get null.
		if( credentials == null )
			return panel;
		// getFields returns only public fields, inherited ones included.
		for( final Field field : credentials.getClass().getFields() )
		{
			// Constants and the field named "name" get no row.
			if( Modifier.isStatic( field.getModifiers() ) || Modifier.isFinal( field.getModifiers() ) || field.getName().equals( "name" ) )
				continue;
			Class<?> type = field.getType();
			panel.add( new JLabel( caption( field.getName() ) ) );
			if( type == boolean.class )
			{
				// A boolean field is shown as a check box and written on every click.
				final JCheckBox box = new JCheckBox( "", ( Boolean )get( field, credentials ) );
				box.addActionListener( e -> set( field, credentials, box.isSelected() ) );
				panel.add( box );
			}
			else
			{
				Object value = get( field, credentials );
				// A field whose name contains "password", in any case, gets a masked field.
				final JTextField text = field.getName().toLowerCase().contains( "password" ) ? new JPasswordField() : new JTextField();
				text.setText( value == null ? "" : value.toString() );
				// Every insert, removal or attribute change writes the whole current text, so the
				// object follows each keystroke.
				text.getDocument().addDocumentListener( new DocumentListener()
				{
					@Override
					public void insertUpdate( DocumentEvent e )
					{
						write( field, credentials, text.getText() );
					}

					@Override
					public void removeUpdate( DocumentEvent e )
					{
						write( field, credentials, text.getText() );
					}

					@Override
					public void changedUpdate( DocumentEvent e )
					{
						write( field, credentials, text.getText() );
					}
				} );
				panel.add( text );
			}
		}
		return panel;
	}

	/**
	 * Strings are stored as typed; int and long fields are parsed after trimming, e.g. " 80 "
	 * becomes 80; fields of any other type are not written.
	 */
	private static void write( Field field, Object credentials, String text )
	{
		Class<?> type = field.getType();
		try
		{
			if( type == String.class )
				set( field, credentials, text );
			else if( type == int.class )
				set( field, credentials, Integer.parseInt( text.trim() ) );
			else if( type == long.class )
				set( field, credentials, Long.parseLong( text.trim() ) );
		}
		catch( NumberFormatException e )
		{
			// a partly typed number is taken once it is whole
		}
	}

	private static Object get( Field field, Object target )
	{
		try
		{
			return field.get( target );
		}
		catch( IllegalAccessException e )
		{
			// An inaccessible field reads as null and so shows as empty text.
			return null;
		}
	}

	private static void set( Field field, Object target, Object value )
	{
		try
		{
			field.set( target, value );
		}
		catch( IllegalAccessException e )
		{
			throw new IllegalStateException( e );
		}
	}

	/**
	 * Capitalises the first letter, puts a space before each later capital and lowers it, and adds
	 * a colon, e.g. "proxyHost" becomes "Proxy host:".
	 */
	private static String caption( String name )
	{
		StringBuilder caption = new StringBuilder( Character.toUpperCase( name.charAt( 0 ) ) + "" );
		for( char c : name.substring( 1 ).toCharArray() )
			caption.append( Character.isUpperCase( c ) ? " " + Character.toLowerCase( c ) : String.valueOf( c ) );
		return caption + ":";
	}
}
