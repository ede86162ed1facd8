// Stands in for the JavaFX 1.x interface's part in using the 015_fx widgets: makes a few of them on the
// stand-in runtime, gives them input and prints what the widgets' own code computes.
package com.eviware.loadui.fx;

import java.util.ArrayList;
import java.util.List;

import com.eviware.loadui.fx.ui.dialogs.Dialog;
import com.eviware.loadui.fx.ui.dialogs.SystemPropertiesDialog;
import com.eviware.loadui.fx.ui.form.fields.IntegerInputField;
import com.eviware.loadui.fx.ui.resources.Wire;
import com.eviware.loadui.fx.widgets.CompactLimiter;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.TextBox;

public class FxWidgetsExample
{
	public static void main( String[] args )
	{
		IntegerInputField field = new IntegerInputField();
		for( String text : new String[] { "042", "forty" } )
		{
			field.set$text( text );
			System.out.println( "IntegerInputField given \"" + text + "\": value " + field.get$value() + ", text \""
					+ field.get$text() + "\"" );
		}

		CompactLimiter limiter = new CompactLimiter();
		limiter.set$value( "12" );
		System.out.println( "CompactLimiter value 12, no limit, shows " + texts( limiter ) );
		limiter.set$limit( "100" );
		System.out.println( "CompactLimiter value 12, limit 100, shows " + texts( limiter ) );

		Wire wire = new Wire();
		for( float endX : new float[] { 3, 300 } )
		{
			wire.set$endX( endX );
			wire.set$endY( 4 );
			System.out.println( "Wire from (0, 0) to (" + endX + ", 4.0): control distance " + wire.get$Wire$control() );
		}

		Dialog dialog = new SystemPropertiesDialog().get$SystemPropertiesDialog$dialog();
		String[] listed = texts( dialog.get$content().get( 0 ) ).get( 0 ).split( "\r\n" );
		System.out.println( "SystemPropertiesDialog \"" + dialog.get$title() + "\" lists " + listed.length
				+ " properties, sorted by name, e.g.:" );
		for( String line : listed )
			if( line.startsWith( "java.version=" ) || line.startsWith( "os.name=" ) || line.startsWith( "file.separator=" ) )
				System.out.println( "  " + line );
	}

	/** The texts of the labels and text boxes in the node's tree. */
	private static List<String> texts( Node node )
	{
		List<String> texts = new ArrayList<String>();
		if( node instanceof Label label )
			texts.add( label.get$text() );
		else if( node instanceof TextBox box )
			texts.add( box.get$text() );
		if( node instanceof Parent parent )
		{
			Sequence<? extends Node> children = parent.get$children();
			for( int i = 0; i < children.size(); i++ )
				texts.addAll( texts( children.get( i ) ) );
		}
		return texts;
	}
}
