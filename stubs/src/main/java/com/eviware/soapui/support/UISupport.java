// Stand-in for the host application's UI helpers: messages and questions go through the current dialogs
// (console dialogs when headless, Swing option panes otherwise; setDialogs replaces them), plus the small
// Swing helpers the program calls. The host's navigator is absent: selecting an item does nothing; the
// window's desktop shows the panel of an item asked for.
package com.eviware.soapui.support;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.eviware.soapui.support.components.JXToolBar;
import com.eviware.x.dialogs.XDialogs;

public class UISupport
{
	private static XDialogs dialogs = GraphicsEnvironment.isHeadless() ? new ConsoleDialogs() : new SwingDialogs();
	private static JFrame mainFrame;
	private static String activeModuleId;
	private static volatile java.util.function.Consumer<Object> desktopPanelHandler;

	public static void setDialogs( XDialogs newDialogs )
	{
		dialogs = newDialogs;
	}

	public static void setMainFrame( JFrame frame )
	{
		mainFrame = frame;
	}

	public static JFrame getMainFrame()
	{
		return mainFrame;
	}

	public static void setLegacyActiveModuleId( String id )
	{
		activeModuleId = id;
	}

	public static String getLegacyActiveModuleId()
	{
		return activeModuleId;
	}

	public static void showErrorMessage( String message )
	{
		dialogs.showErrorMessage( message );
	}

	public static void showInfoMessage( String message )
	{
		dialogs.showInfoMessage( message );
	}

	public static void showPlainInfoMessage( String message )
	{
		dialogs.showInfoMessage( message );
	}

	public static boolean showInfoMessageDontAsk( String title, String message, String settingsId, String dontAskText )
	{
		// This stub ignores settingsId and dontAskText. The checkbox text is fixed by the dialogs,
		// and the choice is only returned, not stored. The host keeps that choice in its settings
		// under settingsId.
		return dialogs.showInfoMessageDontAsk( title, message );
	}

	public static boolean confirm( String question, String title )
	{
		return dialogs.confirm( question, title );
	}

	public static String prompt( String question, String title, String value )
	{
		return dialogs.prompt( question, title, value );
	}

	public static void setHourglassCursor()
	{
		if( mainFrame != null )
			mainFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
	}

	public static void resetCursor()
	{
		if( mainFrame != null )
			mainFrame.setCursor( Cursor.getDefaultCursor() );
	}

	/** An icon from a class path resource; a blank 16 x 16 icon when the resource is absent. */
	public static ImageIcon createImageIcon( String path )
	{
		URL url = path == null ? null : UISupport.class.getResource( path.startsWith( "/" ) ? path : "/" + path );
		return url == null ? new ImageIcon( new BufferedImage( 16, 16, BufferedImage.TYPE_INT_ARGB ) ) : new ImageIcon( url );
	}

	public static ImageIcon createSVGIconWithManagerOrDefault( String path )
	{
		// This stub goes straight to createImageIcon with no SVG handling, so an SVG path is not
		// rendered as the host would render it.
		return createImageIcon( path );
	}

	public static JPanel createEmptyPanel( int top, int left, int bottom, int right )
	{
		JPanel panel = new JPanel( new java.awt.BorderLayout() );
		panel.setBorder( BorderFactory.createEmptyBorder( top, left, bottom, right ) );
		return panel;
	}

	public static JPanel createProgressBarPanel( JProgressBar progressBar, int space, boolean indeterminate )
	{
		JPanel panel = createEmptyPanel( space, space, space, space );
		progressBar.setIndeterminate( indeterminate );
		panel.add( progressBar, java.awt.BorderLayout.CENTER );
		return panel;
	}

	public static JXToolBar createSmallToolbar( java.awt.Color background )
	{
		JXToolBar toolbar = new JXToolBar();
		toolbar.setFloatable( false );
		if( background != null )
			toolbar.setBackground( background );
		return toolbar;
	}

	public static JLabel buildBoldLabel( String text )
	{
		JLabel label = new JLabel( text );
		label.setFont( label.getFont().deriveFont( Font.BOLD ) );
		return label;
	}

	/** A label naming a help page. */
	public static JLabel createLabelLink( String url, String text )
	{
		// Unlike the host's link label, this label does not open the URL when clicked. The URL
		// appears only as its tooltip.
		JLabel label = new JLabel( text );
		label.setToolTipText( url );
		return label;
	}

	public static int getDPIAwareFontSize( double factor )
	{
		int base = GraphicsEnvironment.isHeadless() ? 12 : new JLabel().getFont().getSize();
		return ( int )Math.round( base * factor );
	}

	public static void centerDialog( Window window )
	{
		window.setLocationRelativeTo( mainFrame );
	}

	public static void setFixedSize( JComponent component, int width, int height )
	{
		Dimension size = new Dimension( width, height );
		component.setPreferredSize( size );
		component.setMinimumSize( size );
		component.setMaximumSize( size );
	}

	public static void showDialog( JDialog dialog )
	{
		dialog.pack();
		centerDialog( dialog );
		dialog.setVisible( true );
	}

	public static void select( Object modelItem )
	{
	}

	public static void selectAndShow( Object modelItem )
	{
	}

	public static void showDesktopPanel( Object modelItem )
	{
		java.util.function.Consumer<Object> handler = desktopPanelHandler;
		if( handler != null && modelItem != null )
			handler.accept( modelItem );
	}

	/** The host window's desktop: shows the panel of a model item (set by the window). */
	public static void setDesktopPanelHandler( java.util.function.Consumer<Object> handler )
	{
		desktopPanelHandler = handler;
	}

	public static FileDialogs getFileDialogs()
	{
		return new FileDialogs();
	}

	/** File choosers; headless, the suggested file is taken. */
	public static class FileDialogs
	{
		public File saveAs( Object owner, String title, String extension, String description, File defaultFile )
		{
			if( GraphicsEnvironment.isHeadless() )
				return defaultFile;
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle( title );
			if( extension != null )
				chooser.setFileFilter( new FileNameExtensionFilter( description, extension ) );
			if( defaultFile != null )
				chooser.setSelectedFile( defaultFile );
			return chooser.showSaveDialog( owner instanceof Component ? ( Component )owner : mainFrame ) == JFileChooser.APPROVE_OPTION ? chooser
					.getSelectedFile() : null;
		}
	}
}
