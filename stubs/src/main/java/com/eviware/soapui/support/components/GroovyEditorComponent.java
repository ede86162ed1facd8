// Stand-in for the host application's script editor: a text area showing the model's script; edits are
// written back to the model.
package com.eviware.soapui.support.components;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.eviware.soapui.impl.wsdl.panels.teststeps.support.AbstractGroovyEditorModel;

public class GroovyEditorComponent extends JPanel
{
	private final JTextArea editor = new JTextArea();

	/**
	 * This stub ignores helpUrl, showToolbar and actions and shows a plain text area, unlike the
	 * host's editor with its toolbar and syntax support.
	 */
	public GroovyEditorComponent( final AbstractGroovyEditorModel model, String helpUrl, boolean showToolbar, Object actions,
			boolean readOnly )
	{
		super( new BorderLayout() );
		editor.setFont( new Font( Font.MONOSPACED, Font.PLAIN, 12 ) );
		editor.setText( model.getScript() );
		editor.setEditable( !readOnly );
		editor.getDocument().addDocumentListener( new DocumentListener()
		{
			public void insertUpdate( DocumentEvent e )
			{
				model.setScript( editor.getText() );
			}

			public void removeUpdate( DocumentEvent e )
			{
				model.setScript( editor.getText() );
			}

			public void changedUpdate( DocumentEvent e )
			{
				model.setScript( editor.getText() );
			}
		} );
		add( new JScrollPane( editor ), BorderLayout.CENTER );
	}

	public JTextArea getEditor()
	{
		return editor;
	}

	public void release()
	{
	}
}
