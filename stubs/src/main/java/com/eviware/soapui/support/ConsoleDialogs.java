// Stand-in for the host application's console dialogs: messages go to standard out/err, questions are
// read as a line from standard input (no input: the cautious answer, i.e. "no" or the initial value).
package com.eviware.soapui.support;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.eviware.loadui.util.ConfirmDontAskResult;
import com.eviware.x.dialogs.XDialogs;
import com.eviware.x.dialogs.XProgressDialog;

public class ConsoleDialogs implements XDialogs
{
	private static BufferedReader in;

	private static synchronized String readLine( String question )
	{
		System.out.print( question + " " );
		System.out.flush();
		try
		{
			if( in == null )
				in = new BufferedReader( new InputStreamReader( System.in ) );
			return in.readLine();
		}
		catch( IOException e )
		{
			return null;
		}
	}

	private static boolean yes( String answer )
	{
		return answer != null && answer.trim().toLowerCase().startsWith( "y" );
	}

	public void showErrorMessage( String message )
	{
		System.err.println( "ERROR: " + message );
	}

	public void showInfoMessage( String message )
	{
		System.out.println( message );
	}

	public void showInfoMessage( String title, String description )
	{
		System.out.println( title + ": " + description );
	}

	public void showExtendedInfo( String title, String description, String details, Dimension preferredDetailSize )
	{
		System.out.println( title + ": " + description + System.lineSeparator() + details );
	}

	public void showExtendedInfo( String title, String description, String rssFeedURL, String fallbackDetails,
			Dimension preferredDetailSize )
	{
		System.out.println( title + ": " + description + System.lineSeparator() + fallbackDetails );
	}

	public void showExtendedXmlInfo( String title, String description, String message, String xpath, int columnIndex,
			int preferredTableHeight, String xml )
	{
		System.out.println( title + ": " + description + System.lineSeparator() + message + System.lineSeparator() + xml );
	}

	public boolean confirm( String question, String title )
	{
		return yes( readLine( title + ": " + question + " [y/n]" ) );
	}

	public boolean confirm( String question, String title, String yesLabel, String noLabel )
	{
		return confirm( question, title );
	}

	public boolean confirm( String question, String title, Component parent )
	{
		return confirm( question, title );
	}

	public Boolean confirmOrCancel( String description, String question )
	{
		String answer = readLine( description + ": " + question + " [y/n/c]" );
		if( answer == null || answer.trim().toLowerCase().startsWith( "c" ) )
			return null;
		return yes( answer );
	}

	/** 0 = yes, 1 = yes to all, 2 = no. */
	public int yesYesToAllOrNo( String description, String question )
	{
		String answer = readLine( description + ": " + question + " [y/a/n]" );
		if( answer != null && answer.trim().toLowerCase().startsWith( "a" ) )
			return 1;
		return yes( answer ) ? 0 : 2;
	}

	public int showOptionButtons( String description, String question, String... buttonLabels )
	{
		StringBuilder sb = new StringBuilder( description + ": " + question );
		for( int i = 0; i < buttonLabels.length; i++ )
			sb.append( " [" ).append( i + 1 ).append( "] " ).append( buttonLabels[i] );
		String answer = readLine( sb.toString() );
		try
		{
			int n = Integer.parseInt( answer.trim() ) - 1;
			return n >= 0 && n < buttonLabels.length ? n : -1;
		}
		catch( RuntimeException e )
		{
			return -1;
		}
	}

	public String prompt( String description, String question, String initialValue )
	{
		String answer = readLine( description + ": " + question + ( initialValue == null ? "" : " [" + initialValue + "]" ) );
		return answer == null || answer.isEmpty() ? initialValue : answer;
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
		String[] labels = new String[options.length];
		for( int i = 0; i < options.length; i++ )
			labels[i] = String.valueOf( options[i] );
		int n = showOptionButtons( description, question, labels );
		return n < 0 ? initialValue : options[n];
	}

	public char[] promptPassword( String description, String question )
	{
		String answer = readLine( description + ": " + question );
		return answer == null ? null : answer.toCharArray();
	}

	public XProgressDialog createProgressDialog( String title, int maxValue, String message, boolean indeterminate )
	{
		System.out.println( title + ": " + message );
		return null;
	}

	public boolean confirmExtendedInfo( String description, String question, String extendedInfo,
			Dimension preferredDetailSize )
	{
		System.out.println( extendedInfo );
		return confirm( question, description );
	}

	public Boolean confirmOrCancleExtendedInfo( String description, String question, String extendedInfo,
			Dimension preferredDetailSize )
	{
		System.out.println( extendedInfo );
		return confirmOrCancel( description, question );
	}

	public String selectXPath( String title, String description, String xml, String initialValue )
	{
		return prompt( title, description, initialValue );
	}

	public String selectJsonPath( String title, String description, String xml, String initialValue )
	{
		return prompt( title, description, initialValue );
	}

	public ConfirmDontAskResult confirmDontAsk( String description, String question )
	{
		return new ConfirmDontAskResult( confirm( question, description ), false );
	}

	public boolean showInfoMessageDontAsk( String title, String message )
	{
		showInfoMessage( title, message );
		return false;
	}
}
