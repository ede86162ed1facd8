// Stand-in for the host application's SearchField: a text field that tells its listener the text after
// each edit (clearFilterText when it becomes empty).
package com.welvitro.ready.util.search;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SearchField extends JTextField
{
	public SearchField( final SearchStateListener listener )
	{
		getDocument().addDocumentListener( new DocumentListener()
		{
			@Override
			public void insertUpdate( DocumentEvent e )
			{
				changed();
			}

			@Override
			public void removeUpdate( DocumentEvent e )
			{
				changed();
			}

			@Override
			public void changedUpdate( DocumentEvent e )
			{
				changed();
			}

			private void changed()
			{
				String text = getText();
				if( text.isEmpty() )
					listener.clearFilterText();
				else
					listener.setFilterText( text );
			}
		} );
	}
}
