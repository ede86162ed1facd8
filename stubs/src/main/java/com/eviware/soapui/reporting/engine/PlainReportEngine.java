// Stand-in for the host application's report engines: writes a filled report model (the data object of a
// ModelItemReport) as a plain report. Formats: TXT and HTML for the reports (every value the model holds,
// tables as rows, images as PNG files beside the report), CSV and XML for the data export (test results
// as name,value rows and one file per statistics table).
package com.eviware.soapui.reporting.engine;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.Introspector;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;
import javax.swing.table.TableModel;

import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.reporting.GeneratableReport;
import com.eviware.soapui.reporting.ModelItemReport;
import com.eviware.soapui.reporting.reports.common.ChartData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsReportData;
import com.eviware.soapui.support.xml.XmlUtils;

public class PlainReportEngine
{
	/** A report engine making reports of the given name. */
	public static Function<ModelItemReport, GeneratableReport> report( final String name )
	{
		return report -> new Report( name, report, false );
	}

	/** The export engine: writes the report's data as CSV or XML into a folder. */
	public static Function<ModelItemReport, GeneratableReport> export()
	{
		return report -> new Report( "Export", report, true );
	}

	private static class Report implements GeneratableReport
	{
		private final String name;
		private final ModelItemReport report;
		private final boolean export;

		Report( String name, ModelItemReport report, boolean export )
		{
			this.name = name;
			this.report = report;
			this.export = export;
		}

		public String getName()
		{
			return name;
		}

		public String[] generate( Settings settings, String[] formats, String fileName ) throws Exception
		{
			String format = formats[0].toUpperCase();
			if( report.getData() == null )
				throw new IOException( "The report " + name + " holds no data" );
			if( export )
				return exportData( format, new File( fileName ) );
			// SoapUI's reporting also writes PDF and other formats; this stub throws an
			// IOException for any format except TXT and HTML.
			if( !format.equals( "TXT" ) && !format.equals( "HTML" ) )
				throw new IOException( "The plain report engine writes TXT and HTML, not " + format );
			File file = new File( fileName );
			Writer writer = new Writer( file, format.equals( "HTML" ) );
			try( PrintWriter out = new PrintWriter( file, StandardCharsets.UTF_8 ) )
			{
				writer.out = out;
				writer.begin( name );
				writer.write( report.getData(), 0 );
				writer.end();
			}
			return new String[] { file.getAbsolutePath() };
		}

		private String[] exportData( String format, File folder ) throws IOException
		{
			if( !format.equals( "CSV" ) && !format.equals( "XML" ) )
				throw new IOException( "The export engine writes CSV and XML, not " + format );
			folder.mkdirs();
			String base = report.getModelItem().getName();
			List<String> written = new ArrayList<String>();
			List<String[]> rows = new ArrayList<String[]>();
			flatten( "", report.getData(), rows );
			written.add( writeRows( new File( folder, base + "-test-results." + format.toLowerCase() ), format,
					new String[] { "name", "value" }, rows ) );
			if( report.getModelItem() instanceof LoadUITestPro )
			{
				Object statistics = ( ( LoadUITestPro )report.getModelItem() ).getStatisticsReport().getData();
				if( statistics instanceof LoadUITestStatisticsReportData
						&& ( ( LoadUITestStatisticsReportData )statistics ).getStatistics() instanceof Collection )
					for( Object o : ( Collection<?> )( ( LoadUITestStatisticsReportData )statistics ).getStatistics() )
					{
						LoadUITestStatisticData statistic = ( LoadUITestStatisticData )o;
						if( statistic.getTableData() instanceof TableModel )
							written.add( writeTable( new File( folder, base + "-" + safe( String.valueOf( statistic.getTitle() ) )
									+ "." + format.toLowerCase() ), format, ( TableModel )statistic.getTableData() ) );
					}
			}
			return written.toArray( new String[0] );
		}

		public void release()
		{
		}
	}

	private static String safe( String name )
	{
		return name.replaceAll( "[^A-Za-z0-9._-]+", "_" );
	}

	private static String writeTable( File file, String format, TableModel table ) throws IOException
	{
		String[] header = new String[table.getColumnCount()];
		for( int c = 0; c < header.length; c++ )
			header[c] = table.getColumnName( c );
		List<String[]> rows = new ArrayList<String[]>();
		for( int r = 0; r < table.getRowCount(); r++ )
		{
			String[] row = new String[header.length];
			for( int c = 0; c < header.length; c++ )
				row[c] = String.valueOf( table.getValueAt( r, c ) );
			rows.add( row );
		}
		return writeRows( file, format, header, rows );
	}

	private static String writeRows( File file, String format, String[] header, List<String[]> rows ) throws IOException
	{
		try( PrintWriter out = new PrintWriter( file, StandardCharsets.UTF_8 ) )
		{
			if( format.equals( "CSV" ) )
			{
				out.println( String.join( ",", Arrays.stream( header ).map( PlainReportEngine::csv ).toArray( String[]::new ) ) );
				for( String[] row : rows )
					out.println( String.join( ",", Arrays.stream( row ).map( PlainReportEngine::csv ).toArray( String[]::new ) ) );
			}
			else
			{
				out.println( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rows>" );
				for( String[] row : rows )
				{
					out.print( "  <row" );
					for( int c = 0; c < header.length; c++ )
						out.print( " " + safe( header[c] ).replaceAll( "^[^A-Za-z_]", "_$0" ) + "=\""
								+ XmlUtils.entitize( row[c] ) + "\"" );
					out.println( "/>" );
				}
				out.println( "</rows>" );
			}
		}
		return file.getAbsolutePath();
	}

	private static String csv( String value )
	{
		return value.contains( "," ) || value.contains( "\"" ) ? "\"" + value.replace( "\"", "\"\"" ) + "\"" : value;
	}

	/** The simple values of a report model as name,value rows; nested models give dotted names. */
	private static void flatten( String prefix, Object data, List<String[]> rows )
	{
		for( Map.Entry<String, Object> property : properties( data ) )
		{
			Object value = property.getValue();
			String name = prefix + property.getKey();
			if( isSimple( value ) )
				rows.add( new String[] { name, String.valueOf( value ) } );
			else if( isModel( value ) )
				flatten( name + ".", value, rows );
		}
	}

	private static boolean isSimple( Object value )
	{
		return value instanceof String || value instanceof Number || value instanceof Boolean;
	}

	private static boolean isModel( Object value )
	{
		return value != null && value.getClass().getName().startsWith( "com.eviware.soapui.reporting.reports" );
	}

	/** The non-null bean properties of a report model object, by name. */
	private static List<Map.Entry<String, Object>> properties( Object data )
	{
		List<Map.Entry<String, Object>> properties = new ArrayList<Map.Entry<String, Object>>();
		Method[] methods = data.getClass().getMethods();
		Arrays.sort( methods, Comparator.comparing( Method::getName ) );
		for( Method m : methods )
		{
			String n = m.getName();
			if( m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class )
				continue;
			String property = n.startsWith( "get" ) ? n.substring( 3 ) : n.startsWith( "is" ) ? n.substring( 2 ) : null;
			if( property == null || property.isEmpty() )
				continue;
			try
			{
				Object value = m.invoke( data );
				if( value != null )
					properties.add( Map.entry( Introspector.decapitalize( property ), value ) );
			}
			catch( ReflectiveOperationException e )
			{
				// not a readable property
			}
		}
		return properties;
	}

	private static class Writer
	{
		private final File file;
		private final boolean html;
		private PrintWriter out;
		private int images;

		Writer( File file, boolean html )
		{
			this.file = file;
			this.html = html;
		}

		void begin( String title )
		{
			if( html )
				out.println( "<html><head><title>" + XmlUtils.entitize( title ) + "</title></head><body><h1>"
						+ XmlUtils.entitize( title ) + "</h1>" );
			else
				out.println( title + "\n" + "=".repeat( title.length() ) );
		}

		void end()
		{
			if( html )
				out.println( "</body></html>" );
		}

		private String indent( int depth )
		{
			return "  ".repeat( depth );
		}

		void write( Object data, int depth ) throws IOException
		{
			if( html )
				out.println( "<dl>" );
			for( Map.Entry<String, Object> property : properties( data ) )
				value( property.getKey(), property.getValue(), depth );
			if( html )
				out.println( "</dl>" );
		}

		private void value( String name, Object value, int depth ) throws IOException
		{
			if( isSimple( value ) )
				line( name, String.valueOf( value ), depth );
			else if( value instanceof TableModel )
				table( name, ( TableModel )value, depth );
			else if( value instanceof Image )
				line( name, image( ( Image )value ), depth );
			else if( value instanceof ChartData )
				line( name, String.valueOf( ( ( ChartData )value ).getTitle() ), depth );
			else if( value instanceof Collection )
			{
				int i = 0;
				for( Object item : ( Collection<?> )value )
					value( name + "[" + i++ + "]", item, depth );
			}
			else if( value instanceof Map )
				for( Map.Entry<?, ?> e : ( ( Map<?, ?> )value ).entrySet() )
					value( name + "." + e.getKey(), e.getValue(), depth );
			else if( isModel( value ) )
			{
				heading( name, depth );
				write( value, depth + 1 );
			}
		}

		private void heading( String name, int depth )
		{
			if( html )
				out.println( "<dt><b>" + XmlUtils.entitize( name ) + "</b></dt><dd>" );
			else
				out.println( indent( depth ) + name + ":" );
		}

		private void line( String name, String value, int depth )
		{
			if( html )
				out.println( "<dt>" + XmlUtils.entitize( name ) + "</dt><dd>" + XmlUtils.entitize( value ) + "</dd>" );
			else
				out.println( indent( depth ) + name + ": " + value );
		}

		private void table( String name, TableModel table, int depth )
		{
			heading( name, depth );
			StringBuilder header = new StringBuilder();
			for( int c = 0; c < table.getColumnCount(); c++ )
				header.append( c == 0 ? "" : " | " ).append( table.getColumnName( c ) );
			if( html )
				out.print( "<table border=\"1\"><tr><th>" + XmlUtils.entitize( header.toString() ).replace( " | ", "</th><th>" ) + "</th></tr>" );
			else
				out.println( indent( depth + 1 ) + header );
			for( int r = 0; r < table.getRowCount(); r++ )
			{
				StringBuilder row = new StringBuilder();
				for( int c = 0; c < table.getColumnCount(); c++ )
					row.append( c == 0 ? "" : " | " ).append( table.getValueAt( r, c ) );
				if( html )
					out.print( "<tr><td>" + XmlUtils.entitize( row.toString() ).replace( " | ", "</td><td>" ) + "</td></tr>" );
				else
					out.println( indent( depth + 1 ) + row );
			}
			if( html )
				out.println( "</table></dd>" );
		}

		/** Saves the image as a PNG file beside the report and answers its name. */
		private String image( Image image ) throws IOException
		{
			BufferedImage buffered = new BufferedImage( Math.max( 1, image.getWidth( null ) ), Math.max( 1,
					image.getHeight( null ) ), BufferedImage.TYPE_INT_RGB );
			Graphics2D g = buffered.createGraphics();
			g.drawImage( image, 0, 0, null );
			g.dispose();
			File png = new File( file.getParentFile(), file.getName() + "-" + ( ++images ) + ".png" );
			ImageIO.write( buffered, "png", png );
			return png.getName();
		}
	}
}
