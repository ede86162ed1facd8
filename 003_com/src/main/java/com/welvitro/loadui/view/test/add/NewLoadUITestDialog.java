/*
 * Opens a modal dialog over the main application frame that hosts the new-test view the view
 * factory builds for a project, sized 800 by 500 with a floor of 780 by 420. The view closes the
 * dialog through its onClose callback, which disposes it, while Escape only hides it, and Enter
 * triggers the view's OK button.
 */
package com.welvitro.loadui.view.test.add;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

public class NewLoadUITestDialog extends JDialog
{
	private static final MessageSupport messages = MessageSupport.getMessages( NewLoadUITestDialog.class );

	private final static int DIALOG_WIDTH = 800;
	private final static int DIALOG_HEIGHT = 500;
	private final static int DIALOG_MIN_WIDTH = 780;
	private final static int DIALOG_MIN_HEIGHT = 420;

	public NewLoadUITestDialog( LoadUIViewFactory viewFactory, WsdlProject project )
	{
		super( UISupport.getMainFrame(), messages.get( "NewLoadUITestDialog.Dialog.Title" ), true );

		getRootPane().registerKeyboardAction( escapeActionListener(), KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), JComponent.WHEN_IN_FOCUSED_WINDOW );

		setBackground( GlobalStyles.Common.BACKGROUND_COLOR );
		setSize( new Dimension( DIALOG_WIDTH, DIALOG_HEIGHT ) );
		setMinimumSize( new Dimension( DIALOG_MIN_WIDTH, DIALOG_MIN_HEIGHT ) );

		final NewLoadUITestDialogLayout newLoadUITestView = viewFactory.createNewLoadUITestView( project );
		newLoadUITestView.setOnClose( new Runnable()
		{
			@Override
			public void run()
			{
				dispose();
			}
		} );

		// As the root pane's default button, okButton fires when Enter is pressed anywhere in the
		// dialog.
		getRootPane().setDefaultButton( newLoadUITestView.okButton );

		setContentPane( newLoadUITestView );
		// JDialog forwards setLayout to the content pane, so this call has to follow
		// setContentPane to put the zero-inset filling layout on the view instead of on the
		// replaced pane.
		setLayout( new MigLayout( "", "0[grow, fill]0", "0[grow, fill]0" ) );
	}

	public ActionListener escapeActionListener()
	{
		return new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				setVisible( false );
			}
		};
	}
}
