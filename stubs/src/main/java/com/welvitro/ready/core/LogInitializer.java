// Stand-in for the host application's logging set-up: configures log4j 2 from the "/log4j.xml" on the
// class path, or else to write to the console (standard error, so that a program's own output on
// standard out stays clean).
package com.welvitro.ready.core;

import java.net.URISyntaxException;
import java.net.URL;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

public class LogInitializer
{
	private static boolean initialized;

	public static synchronized void initLogging()
	{
		if( initialized )
			return;
		initialized = true;
		URL config = LogInitializer.class.getResource( "/log4j.xml" );
		if( config != null )
		{
			try
			{
				Configurator.reconfigure( config.toURI() );
				return;
			}
			catch( URISyntaxException e )
			{
				// configured below
			}
		}
		ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();
		builder.add( builder.newAppender( "console", "Console" ).addAttribute( "target", "SYSTEM_ERR" )
				.add( builder.newLayout( "PatternLayout" ).addAttribute( "pattern", "%d{HH:mm:ss,SSS} %-5p [%c{1}] %m%n" ) ) );
		builder.add( builder.newRootLogger( Level.INFO ).add( builder.newAppenderRef( "console" ) ) );
		Configurator.reconfigure( builder.build() );
	}
}
