// Stand-in for the host application's dialog interface: the questions and messages the program puts to
// the user (UISupport answers them through console dialogs when headless, Swing dialogs otherwise).
package com.eviware.x.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import com.eviware.loadui.util.ConfirmDontAskResult;

public interface XDialogs
{
	void showErrorMessage( String message );

	void showInfoMessage( String message );

	void showInfoMessage( String title, String description );

	void showExtendedInfo( String title, String description, String details, Dimension preferredDetailSize );

	void showExtendedInfo( String title, String description, String rssFeedURL, String fallbackDetails,
			Dimension preferredDetailSize );

	void showExtendedXmlInfo( String title, String description, String message, String xpath, int columnIndex,
			int preferredTableHeight, String xml );

	boolean confirm( String question, String title );

	boolean confirm( String question, String title, String yesLabel, String noLabel );

	boolean confirm( String question, String title, Component parent );

	Boolean confirmOrCancel( String description, String question );

	int yesYesToAllOrNo( String description, String question );

	int showOptionButtons( String description, String question, String... buttonLabels );

	String prompt( String description, String question, String initialValue );

	String prompt( String description, String question, String initialValue, Font font );

	String prompt( String description, String question );

	Object prompt( String description, String question, Object[] options );

	Object prompt( String description, String question, Object[] options, String initialValue );

	char[] promptPassword( String description, String question );

	XProgressDialog createProgressDialog( String title, int maxValue, String message, boolean indeterminate );

	boolean confirmExtendedInfo( String description, String question, String extendedInfo, Dimension preferredDetailSize );

	Boolean confirmOrCancleExtendedInfo( String description, String question, String extendedInfo,
			Dimension preferredDetailSize );

	String selectXPath( String title, String description, String xml, String initialValue );

	String selectJsonPath( String title, String description, String xml, String initialValue );

	ConfirmDontAskResult confirmDontAsk( String description, String question );

	boolean showInfoMessageDontAsk( String title, String message );
}
