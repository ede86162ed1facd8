// Stand-in for the host application's BoxSelectorGroup: box selectors side by side of which one is
// selected at a time; listeners hear each new selection (property "selectedValue", the box).
package com.welvitro.ready.ui;

import java.awt.GridLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class BoxSelectorGroup<T> extends JPanel
{
	public static final String SELECTED_VALUE_PROPERTY = "selectedValue";

	private final List<BoxSelector<T>> boxes = new ArrayList<>();
	private BoxSelector<T> selectedBox;

	public BoxSelectorGroup()
	{
		this( new ArrayList<BoxSelector<T>>() );
	}

	public BoxSelectorGroup( List<BoxSelector<T>> boxes )
	{
		super( new GridLayout( 1, 0, 12, 0 ) );
		setOpaque( false );
		for( final BoxSelector<T> box : boxes )
		{
			this.boxes.add( box );
			add( box );
			box.addPropertyChangeListener( BoxSelector.SELECTED_PROPERTY, e -> {
				if( Boolean.TRUE.equals( e.getNewValue() ) )
					select( box );
			} );
		}
	}

	private void select( BoxSelector<T> box )
	{
		BoxSelector<T> old = selectedBox;
		selectedBox = box;
		for( BoxSelector<T> other : boxes )
			if( other != box && other.isSelected() )
				other.setSelected( false );
		firePropertyChange( SELECTED_VALUE_PROPERTY, old, box );
	}

	public void addSelectedValueChangeListener( PropertyChangeListener listener )
	{
		addPropertyChangeListener( SELECTED_VALUE_PROPERTY, listener );
	}
}
