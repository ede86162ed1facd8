/*
 * Stands in for the Oracle JDBC driver (not served by any registry; Oracle itself cannot be had
 * here). It takes the thin URLs the Oracle monitor builds, jdbc:oracle:thin:@<host>:<port>:<sid>,
 * and connects to the in-memory database <sid> of an H2 TCP server at that host and port, so a
 * local H2 server holding V$METRICNAME and V$METRIC tables plays the monitored Oracle instance.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver
{
	private static final Pattern THIN_URL = Pattern.compile( "jdbc:oracle:thin:@([^:]+):(\\d+):(\\w+)" );

	private final Driver h2 = new org.h2.Driver();

	/**
	 * The H2 URL for a thin URL, or null when the URL is not one.
	 */
	public static String toH2Url( String url )
	{
		Matcher matcher = url == null ? null : THIN_URL.matcher( url );
		if( matcher == null || !matcher.matches() )
			return null;
		return "jdbc:h2:tcp://" + matcher.group( 1 ) + ":" + matcher.group( 2 ) + "/mem:" + matcher.group( 3 )
				+ ";DB_CLOSE_DELAY=-1;MODE=Oracle;NON_KEYWORDS=VALUE";
	}

	@Override
	public Connection connect( String url, Properties info ) throws SQLException
	{
		String h2Url = toH2Url( url );
		return h2Url == null ? null : h2.connect( h2Url, info );
	}

	@Override
	public boolean acceptsURL( String url )
	{
		return toH2Url( url ) != null;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo( String url, Properties info )
	{
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion()
	{
		return 1;
	}

	@Override
	public int getMinorVersion()
	{
		return 0;
	}

	@Override
	public boolean jdbcCompliant()
	{
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
