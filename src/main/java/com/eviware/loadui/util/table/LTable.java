package com.eviware.loadui.util.table;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A table of log rows: read only if wanted, sortable, and scrolling to the newest row while
 * autoscroll is on. It saves its rows to a file as comma separated values.
 */
public class LTable extends JTable
{
	private static final Logger log = LoggerFactory.getLogger( LTable.class );

	private boolean editable = true;
	private boolean autoscroll;

	public LTable( TableModel model )
	{
		super( model );
	}

	public void setEditable( boolean editable )
	{
		this.editable = editable;
	}

	@Override
	public boolean isCellEditable( int row, int column )
	{
		// Cells are editable only when both this table and the model allow it.
		return editable && super.isCellEditable( row, column );
	}

	public void setSortable( boolean sortable )
	{
		// With sorting on, view rows can differ from model rows; save still writes model order.
		setAutoCreateRowSorter( sortable );
	}

	/**
	 * With horizontal scrolling the columns keep their widths instead of being fitted to the view.
	 */
	public void setHorizontalScrollEnabled( boolean enabled )
	{
		setAutoResizeMode( enabled ? AUTO_RESIZE_OFF : AUTO_RESIZE_SUBSEQUENT_COLUMNS );
	}

	/**
	 * Sizes the view to show the given number of rows.
	 */
	public void setVisibleRowCount( int rows )
	{
		// Keeps the current width; the height assumes a fixed row height, e.g. 10 rows of 16 px
		// give 160.
		setPreferredScrollableViewportSize( new Dimension( getPreferredScrollableViewportSize().width, rows * getRowHeight() ) );
	}

	public void setAutoscroll( boolean autoscroll )
	{
		this.autoscroll = autoscroll;
	}

	@Override
	public void tableChanged( TableModelEvent e )
	{
		// The super call runs first so the row count already includes the change before scrolling.
		super.tableChanged( e );
		if( autoscroll && getRowCount() > 0 )
			scrollRectToVisible( getCellRect( getRowCount() - 1, 0, true ) );
	}

	/**
	 * Writes the column names and then every row of the model, values separated by commas (quoted
	 * where they hold a comma, quote or line break).
	 */
	public void save( File file )
	{
		TableModel model = getModel();
		// Always UTF-8, whatever the platform charset; an existing file is overwritten.
		try( PrintWriter out = new PrintWriter( file, StandardCharsets.UTF_8 ) )
		{
			StringBuilder line = new StringBuilder();
			for( int c = 0; c < model.getColumnCount(); c++ )
				append( line, c, model.getColumnName( c ) );
			// println ends lines with the platform line separator.
			out.println( line );
			for( int r = 0; r < model.getRowCount(); r++ )
			{
				line.setLength( 0 );
				for( int c = 0; c < model.getColumnCount(); c++ )
					append( line, c, model.getValueAt( r, c ) );
				out.println( line );
			}
		}
		catch( IOException e )
		{
			// Errors are only logged; the caller gets no sign that saving failed.
			log.error( "Could not save the table to " + file, e );
		}
	}

	private static void append( StringBuilder line, int column, Object value )
	{
		if( column > 0 )
			line.append( ',' );
		// A null value is written as an empty field.
		String text = value == null ? "" : String.valueOf( value );
		// (?s) lets .* cross line breaks, so multi-line text is caught; a"b is written as "a""b".
		if( text.matches( "(?s).*[,\"\\r\\n].*" ) )
			text = '"' + text.replace( "\"", "\"\"" ) + '"';
		line.append( text );
	}
}
