/*
 * Wraps one remote JMX connection and reads MBean attributes through it. connect opens the
 * connector from the stored service URL and credentials and keeps its MBeanServerConnection; until
 * it has run, or after disconnect, the reading methods return empty results instead of failing.
 * query reads only the requested attributes and resolves name#child entries against composite
 * values, while list reads every attribute of every matched object. Both pick objects by an
 * ObjectName pattern minus an optional exclude pattern. Every method that touches the connection
 * is synchronized on the instance, so a reconnect cannot interleave with a read.
 */
package com.eviware.loadui.pro.impl.monitoring.jmx;

import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.pro.impl.monitoring.common.IncludeObjectCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class JmxSupportBase implements Releasable
{
	private final String uri;
	private final String user;
	private final String password;

	/**
	 * Set by connect and cleared by disconnect; each reader checks it for null first.
	 */
	private MBeanServerConnection server;	// can be NULL
	private JMXConnector jmxc;				// can be NULL

	//----------------------------------------------------------------
	// Initializers
	//----------------------------------------------------------------

	public JmxSupportBase(String uri, String user, String password)
	{
		this.uri = uri;
		this.user = user;
		this.password = password;
	}

	//----------------------------------------------------------------
	// Utility functions
	//----------------------------------------------------------------


	private static HashMap<String, HashSet<String>> makeAttributeMap( List<String> attributeNames )
	{
		HashMap<String, HashSet<String>> result = new HashMap<String, HashSet<String>>();

		for( String name : attributeNames )
		{
			// tries to split attribute name
			int index = name.indexOf( '#' );

			// Splits at the first '#', so ["HeapMemoryUsage#used", "HeapMemoryUsage#max",
			// "Uptime"] gives {HeapMemoryUsage: {used, max}, Uptime: {}}. An empty set means all
			// children of a composite value are wanted.
			if( index > -1 )
			{
				String key = name.substring( 0, index );
				String value = name.substring( index + 1 );

				if( !result.containsKey( key ))
					result.put( key, new HashSet<String>() );

				result.get( key ).add( value );
			}
			else
			{
				// A plain name keeps any children already collected for it rather than resetting
				// the set.
				if( !result.containsKey( name ))
					result.put( name, new HashSet<String>() );
			}
		}

		return result;
	}

	//----------------------------------------------------------------
	// Getters and Setters
	//----------------------------------------------------------------

	public String getUri() {
		return uri;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	//----------------------------------------------------------------
	// Public
	//----------------------------------------------------------------

	public synchronized boolean isConnected()
	{
		// Both objects are needed. The connection id call throws IOException once the connector is
		// no longer usable, and that is read as disconnected.
		if( server == null || jmxc == null ) return false;

		try
		{
			// try to get connection id
			jmxc.getConnectionId();
			return true;
		}
		catch( IOException e)
		{
			// no connection
			return false;
		}
	}

	public synchronized void connect() throws Exception
	{
		// Closes any earlier connector first so that reconnecting does not leave the old one open.
		disconnect();

		// initialize the JMX context
		JMXServiceURL url = new JMXServiceURL( uri );
		Map<String, String[]> env = new HashMap<String, String[]>();
		// The user and password are passed as a two-element String array under the standard JMX
		// credentials key.
		env.put( JMXConnector.CREDENTIALS, new String[] {user, password } );
		jmxc = JMXConnectorFactory.connect( url, env );
		server = jmxc.getMBeanServerConnection();
	}

	public synchronized void disconnect() throws Exception
	{
		server = null;
		if( jmxc != null )
		{
			jmxc.close();
		}
	}

	public synchronized ArrayList<JmxObjectHolder> query( String queryString, List<String> attributeNames, String excludeString, IncludeObjectCondition includeObjectCondition ) throws Exception
	{
		ArrayList<JmxObjectHolder> result = new ArrayList<JmxObjectHolder>();

		if( server == null ) return result;

		// Built on each call, so selections filled in below never carry over to another query.
		HashMap<String, HashSet<String>> attributeMap = makeAttributeMap( attributeNames );

		for( ObjectName name :  listObjectNames(queryString, excludeString,includeObjectCondition))
		{
			JmxObjectHolder objectHolder = new JmxObjectHolder( name.toString() );

			for( MBeanAttributeInfo attrInfo : server.getMBeanInfo( name ).getAttributes() )
			{
				String attributeName = attrInfo.getName();

				// Attributes not named in attributeNames are skipped without being read.
				if( attributeMap.containsKey( attributeName ))
				{
					try
					{
						Object attributeValue = server.getAttribute( name, attributeName );

						if( attributeValue instanceof CompositeDataSupport )
						{
							// Value is an composite object type, we need inspect all or selected children
							HashSet<String> selection = attributeMap.get( attributeName );

							// An empty selection is filled with every key of the composite type.
							// The filled set stays in attributeMap, so later objects in this call
							// are read with the same keys.
							if( selection.isEmpty() )
								selection.addAll( ((CompositeDataSupport)attributeValue).getCompositeType().keySet() );

							for( String item : selection )
							{
								// A requested child missing from the value is recorded as
								// COMPOSITE_OBJECT_CHILD_NOT_EXIST rather than dropped.
								if( ((CompositeDataSupport)attributeValue).containsKey( item ))
									objectHolder.addAttribute( attributeName + "#" + item, ((CompositeDataSupport)attributeValue).get( item ) );
								else
									objectHolder.addAttribute( attributeName + "#" + item, JmxAttributeValueError.COMPOSITE_OBJECT_CHILD_NOT_EXIST );
							}
						}
						else
							objectHolder.addAttribute( attributeName, attributeValue );
					}
					catch( Exception e )
					{
						// A failure reading one attribute is recorded against its plain name and
						// the loop moves on, so one bad attribute does not lose the rest of the
						// object.
						objectHolder.addAttribute( attributeName, JmxAttributeValueError.ATTRIBUTE_NOT_SUPPORTED );
					}
				}
			}

			// Objects are added even when no attribute matched, giving an empty holder.
			result.add( objectHolder );
		}

		return result;
	}

	public synchronized ArrayList<JmxObjectHolder> list( String queryString, String excludeString ) throws Exception
	{
		ArrayList<JmxObjectHolder> result = new ArrayList<JmxObjectHolder>();

		if( server == null ) return result;

		ObjectName query = new ObjectName( queryString );

		// Same selection as listObjectNames, but without the include condition.
		Set<ObjectName> names = server.queryNames( query, null );

		if( excludeString != null )
		{
			query = new ObjectName( excludeString );
			names.removeAll( server.queryNames( query, null ) );
		}

		for( ObjectName name : names )
		{
			JmxObjectHolder objectHolder = new JmxObjectHolder( name.toString() );

			for( MBeanAttributeInfo attrInfo : server.getMBeanInfo( name ).getAttributes() )
			{
				String attributeName = attrInfo.getName();

				try
				{
					Object attributeValue = server.getAttribute( name, attributeName );

					if( attributeValue instanceof CompositeDataSupport )
					{
						// Value is an composite object type, we need to unroll all values
						CompositeDataSupport cds = (CompositeDataSupport)attributeValue;

						// Each child becomes its own entry named attribute#child, with no check
						// for missing keys.
						for( String item : cds.getCompositeType().keySet() )
						{
							objectHolder.addAttribute( attributeName + "#" + item, cds.get( item ));
						}
					}
					else
						objectHolder.addAttribute( attributeName, attributeValue );
				}
				catch( Exception e )
				{
					objectHolder.addAttribute( attributeName, JmxAttributeValueError.ATTRIBUTE_NOT_SUPPORTED );
				}
			}

			result.add( objectHolder );
		}

		return result;
	}
	
	public synchronized Set<ObjectName> listObjectNames ( String queryString, String excludeString, IncludeObjectCondition includeObjectCondition ) throws Exception
	{
		if (server == null) return new HashSet<ObjectName>();

		ObjectName query = new ObjectName( queryString );
		Set<ObjectName> names = server.queryNames( query, null );
		
		if( excludeString != null )
		{
			query = new ObjectName( excludeString );
			names.removeAll( server.queryNames( query, null ));
		}
		
		//----------------------------------------------------------------
		// Keep only objects accepted by the include condition
		//----------------------------------------------------------------

		if( includeObjectCondition != null )
		{
			// Builds a new set holding only the names the condition accepts; without a condition
			// the query result is returned as it is.
			Set<ObjectName> filterNames = new HashSet<ObjectName>();
			
			for( ObjectName name : names ) 
			{
				if (includeObjectCondition.includeObject( name ))
					filterNames.add( name );
			}

			return filterNames;
		}
		
		return names;
	}
	
	

	public synchronized ArrayList<String> listDomains() throws Exception
	{
		if( server == null ) return new ArrayList<String>();

		ObjectName query = new ObjectName( "*:*" );
		server.queryNames( query, null );
		// The domain list comes straight from the server, one entry per domain string.
		String[] domains = server.getDomains();
		return new ArrayList<String>(Arrays.asList( domains ));
	}
	
	
	//----------------------------------------------------------------
	// From Releasable
	//----------------------------------------------------------------

	public void release()
	{
		// Errors while closing are swallowed, so release never throws.
		try { disconnect(); } catch( Exception e ) { }
	}
}
