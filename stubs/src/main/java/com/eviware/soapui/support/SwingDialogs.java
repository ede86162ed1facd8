// Stand-in for the host application's Swing dialogs: the same questions and messages as ConsoleDialogs,
// put through JOptionPane.
package com.eviware.soapui.support;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.eviware.loadui.util.ConfirmDontAskResult;
import com.eviware.x.dialogs.XDialogs;
import com.eviware.x.dialogs.XProgressDialog;

public class SwingDialogs implements XDialogs
{
	private static Component parent()
	{
		return UISupport.getMainFrame();
	}

	private static Object details( String description, String details, Dimension size )
	{
		JTextArea area = new JTextArea( details );
		area.setEditable( false );
		JScrollPane pane = new JScrollPane( area );
		if( size != null )
			pane.setPreferredSize( size );
		return new Object[] { description, pane };
	}

	public void showErrorMessage( String message )
	{
		JOptionPane.showMessageDialog( parent(), message, "Error", JOptionPane.ERROR_MESSAGE );
	}

	public void showInfoMessage( String message )
	{
		showInfoMessage( "Information", message );
	}

	public void showInfoMessage( String title, String description )
	{
		JOptionPane.showMessageDialog( parent(), description, title, JOptionPane.INFORMATION_MESSAGE );
	}

	public void showExtendedInfo( String title, String description, String details, Dimension preferredDetailSize )
	{
		JOptionPane.showMessageDialog( parent(), details( description, details, preferredDetailSize ), title,
				JOptionPane.INFORMATION_MESSAGE );
	}

	public void showExtendedInfo( String title, String description, String rssFeedURL, String fallbackDetails,
			Dimension preferredDetailSize )
	{
		showExtendedInfo( title, description, fallbackDetails, preferredDetailSize );
	}

	public void showExtendedXmlInfo( String title, String description, String message, String xpath, int columnIndex,
			int preferredTableHeight, String xml )
	{
		showExtendedInfo( title, description + "\n" + message, xml, null );
	}

	public boolean confirm( String question, String title )
	{
		return confirm( question, title, parent() );
	}

	public boolean confirm( String question, String title, String yesLabel, String noLabel )
	{
		return JOptionPane.showOptionDialog( parent(), question, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, new Object[] { yesLabel, noLabel }, yesLabel ) == 0;
	}

	public boolean confirm( String question, String title, Component parent )
	{
		return JOptionPane.showConfirmDialog( parent, question, title, JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION;
	}

	public Boolean confirmOrCancel( String description, String question )
	{
		int answer = JOptionPane.showConfirmDialog( parent(), question, description, JOptionPane.YES_NO_CANCEL_OPTION );
		return answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION ? null
				: answer == JOptionPane.YES_OPTION;
	}

	/** 0 = yes, 1 = yes to all, 2 = no. */
	public int yesYesToAllOrNo( String description, String question )
	{
		int answer = showOptionButtons( description, question, "Yes", "Yes to all", "No" );
		return answer < 0 ? 2 : answer;
	}

	public int showOptionButtons( String description, String question, String... buttonLabels )
	{
		return JOptionPane.showOptionDialog( parent(), question, description, JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, buttonLabels, buttonLabels.length > 0 ? buttonLabels[0] : null );
	}

	public String prompt( String description, String question, String initialValue )
	{
		return ( String )JOptionPane.showInputDialog( parent(), description, question, JOptionPane.QUESTION_MESSAGE, null,
				null, initialValue );
	}

	public String prompt( String description, String question, String initialValue, Font font )
	{
		return prompt( description, question, initialValue );
	}

	public String prompt( String description, String question )
	{
		return prompt( description, question, ( String )null );
	}

	public Object prompt( String description, String question, Object[] options )
	{
		return prompt( description, question, options, null );
	}

	public Object prompt( String description, String question, Object[] options, String initialValue )
	{
		return JOptionPane.showInputDialog( parent(), description, question, JOptionPane.QUESTION_MESSAGE, null, options,
				initialValue );
	}

	public char[] promptPassword( String description, String question )
	{
		JPasswordField field = new JPasswordField();
		return JOptionPane.showConfirmDialog( parent(), new Object[] { description, field }, question,
				JOptionPane.OK_CANCEL_OPTION ) == JOptionPane.OK_OPTION ? field.getPassword() : null;
	}

	public XProgressDialog createProgressDialog( String title, int maxValue, String message, boolean indeterminate )
	{
		// This stub gives null, unlike the host's dialogs, which return a progress dialog for the
		// caller to show and update, so a caller here gets no dialog to work with.
		return null;
	}

	public boolean confirmExtendedInfo( String description, String question, String extendedInfo,
			Dimension preferredDetailSize )
	{
		return JOptionPane.showConfirmDialog( parent(), details( question, extendedInfo, preferredDetailSize ), description,
				JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION;
	}

	public Boolean confirmOrCancleExtendedInfo( String description, String question, String extendedInfo,
			Dimension preferredDetailSize )
	{
		int answer = JOptionPane.showConfirmDialog( parent(), details( question, extendedInfo, preferredDetailSize ),
				description, JOptionPane.YES_NO_CANCEL_OPTION );
		return answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION ? null
				: answer == JOptionPane.YES_OPTION;
	}

	/**
	 * The XML is ignored in this stub: the user types the path into a plain prompt instead of
	 * picking it from the document as in the host's selector. The JSON variant below does the
	 * same.
	 */
	public String selectXPath( String title, String description, String xml, String initialValue )
	{
		return prompt( description, title, initialValue );
	}

	public String selectJsonPath( String title, String description, String xml, String initialValue )
	{
		return prompt( description, title, initialValue );
	}

	public ConfirmDontAskResult confirmDontAsk( String description, String question )
	{
		JCheckBox dontAsk = new JCheckBox( "Do not ask again" );
		boolean confirmed = JOptionPane.showConfirmDialog( parent(), new Object[] { question, dontAsk }, description,
				JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION;
		return new ConfirmDontAskResult( confirmed, dontAsk.isSelected() );
	}

	public boolean showInfoMessageDontAsk( String title, String message )
	{
		JCheckBox dontAsk = new JCheckBox( "Do not show again" );
		JOptionPane.showMessageDialog( parent(), new Object[] { message, dontAsk }, title, JOptionPane.INFORMATION_MESSAGE );
		return dontAsk.isSelected();
	}
}
