/*
 * Base for monitors that read values over SNMP. Connection settings are kept as monitor properties
 * and used to build an SnmpSupportBase for the chosen protocol version. The synchronized get
 * methods first rebuild that support when it is missing or disconnected. A listener on both the
 * monitor and its server refreshes the support when a setting or the server host changes, and
 * release removes it from both.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors.snmp;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.events.WeakEventHandler;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpException;
import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpSupportBase;
import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpV1Support;
import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpV2cSupport;
import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpV3Support;
import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpValue;
import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpVersion;
import com.eviware.soapui.support.StringUtils;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Map;

public abstract class SNMPBaseMonitor extends MonitorBaseImpl
{

	/**
	 * Used by convertSnmpValuesToValues to find the first error value in a subtree result.
	 */
	private static final Predicate<SnmpValue> IS_EXCEPTION = new Predicate<SnmpValue>()
	{
		@Override
		public boolean apply( SnmpValue input )
		{
			return input.isException();
		}
	};

	/**
	 * Numeric values become their long value and all others their string form; shared by the
	 * single-OID getters and by the subtree conversion.
	 */
	private static final Function<SnmpValue, Object> UNWRAP_VALUE = new Function<SnmpValue, Object>()
	{
		@Override
		public Object apply( final SnmpValue input )
		{
			return input.isNumeric() ? input.getLongValue() : input.getStringValue();
		}
	};

	/**
	 * Defaults are port 161, version 2c, community "public" and UDP.
	 */
	private final Property<Integer> snmpPort = createProperty( "snmpPort", Integer.class, 161 );

	private final Property<SnmpVersion> snmpVersion = createProperty( "snmpVersion", SnmpVersion.class,
			SnmpVersion.VERSION_2C );

	private final Property<String> snmpCommunity = createProperty( "snmpCommunity", String.class, "public" );

	private final Property<Boolean> snmpUseTcp = createProperty( "snmpUseTcp", Boolean.class, false );

	private final PropertyEventListener propertyEventListener;

	private final Property<String> snmpLogin = createProperty( "snmpLogin", String.class, "" );

	private final Property<String> snmpAuthPassword = createProperty( "snmpAuthPassword", String.class, "" );

	private final Property<String> snmpPrivPassword = createProperty( "snmpPrivPassword", String.class, "" );

	/**
	 * Stored under the key "snmpPrivType"; authSNMPv3 matches it against SnmpPriv names ignoring
	 * case, for example "aes128" selects AES128.
	 */
	private final Property<String> snmpPrivaType = createProperty( "snmpPrivType", String.class, "AES128" );

	/**
	 * Replaced whole when recreated; all access goes through synchronized methods on this monitor.
	 */
	private SnmpSupportBase support;

	public SNMPBaseMonitor( MonitorContext context, AddonItem.Support support, String baseName )
	{
		super( context, support, baseName );

		// Built before the listener is registered, so a support object exists from construction
		// on.
		updateSNMPSupport( true );

		propertyEventListener = new PropertyEventListener();
		addEventListener( PropertyEvent.class, propertyEventListener );
		// Also registered on the server so that a change to its host property reaches this
		// monitor.
		getMonitorContext().getServer().addEventListener( PropertyEvent.class, propertyEventListener );
	}

	private synchronized void validateSNMPSupport()
	{
		// A missing or disconnected support is always rebuilt from scratch, picking up the current
		// property values.
		if( support == null || !support.isConnected() )
			updateSNMPSupport( true );
	}

	private synchronized void updateSNMPSupport( boolean recreate )
	{
		SnmpSupportBase.SnmpProtocol protocol = snmpUseTcp.getValue() ? SnmpSupportBase.SnmpProtocol.TCP
				: SnmpSupportBase.SnmpProtocol.UDP;
		int port = snmpPort.getValue();
		SnmpVersion version = snmpVersion.getValue();
		String community = snmpCommunity.getValue();
		String host = getMonitorContext().getServer().getHost();

		if( recreate )
		{
			switch( version )
			{
			case VERSION_1 :
				support = new SnmpV1Support( protocol, host, port, community );
				break;
			case VERSION_2C :
				support = new SnmpV2cSupport( protocol, host, port, community );
				break;
			case VERSION_3 :
				// Version 3 takes no community; credentials are applied through authSNMPv3
				// instead.
				support = new SnmpV3Support( protocol, host, port );
				authSNMPv3();
				break;
			default :
				break;
			}
		}
		else
		{
			// Updating in place keeps the existing version and community; the listener asks for a
			// full rebuild when either of those changes.
			support.setHost( host );
			support.setPort( port );
			support.setProtocol( protocol );
			if( version == SnmpVersion.VERSION_3 )
				authSNMPv3();
		}
	}

	// operates only for SnmpV3
	private void authSNMPv3()
	{
		if( support == null )
			return;

		String login = snmpLogin.getValue();

		String authP = snmpAuthPassword.getValue();
		String privP = snmpPrivPassword.getValue();
		String privType = snmpPrivaType.getValue();

		SnmpV3Support.SnmpPriv priv = SnmpV3Support.SnmpPriv.AES128;

		// Falls back to AES128 when no SnmpPriv name matches the stored type.
		for( SnmpV3Support.SnmpPriv p : SnmpV3Support.SnmpPriv.values() )
			if( p.toString().equalsIgnoreCase( privType ) )
			{
				priv = p;
				break;
			}

		((SnmpV3Support)support).clearUsers();

		// A user is added only when login, auth password and priv password are all non-empty;
		// otherwise the support is left with no users.
		if( StringUtils.isNullOrEmpty( login ) || StringUtils.isNullOrEmpty( authP )
				|| StringUtils.isNullOrEmpty( privP ) )
			return;

		((SnmpV3Support)support).addUser( login, SnmpV3Support.SnmpAuth.SHA, authP, priv, privP );
	}

	public synchronized Object get( String oid ) throws Exception
	{
		validateSNMPSupport();
		final SnmpValue value = support.get( oid );
		// Unlike nonExceptionalGet, an error value here is raised as an SnmpException.
		if( value.isException() )
			throw new SnmpException( value );

		return UNWRAP_VALUE.apply( value );
	}

	public synchronized Map<String, Object> get( String... oid ) throws IOException
	{
		validateSNMPSupport();
		// Error values are not checked here and go through the same numeric or string unwrap. The
		// result is a LinkedHashMap copy, detached from the transformed view, that keeps the
		// source map's order.
		return Maps.newLinkedHashMap( Maps.transformEntries( support.get( oid ),
				new Maps.EntryTransformer<String, SnmpValue, Object>()
				{
					@Override
					public Object transformEntry( String oid, SnmpValue value )
					{
						return value.isNumeric() ? value.getLongValue() : value.getStringValue();
					}
				} ) );
	}

	public synchronized Object nonExceptionalGet( String oid ) throws Exception
	{
		validateSNMPSupport();

		final SnmpValue value = support.get( oid );

		// An error value yields the Integer 0 instead of an exception, so callers should not
		// assume a Long.
		if( value.isException() )
			return 0;

		return UNWRAP_VALUE.apply( value );
	}

	/**
	 * WARNING: Throws an exception in case a value returned is an Exception
	 * Type.
	 */
	public synchronized Map<String, Object> getSubtree( String oid ) throws Exception
	{
		validateSNMPSupport();
		return convertSnmpValuesToValues( support.getSubtree( oid ) );
	}

	private static Map<String, Object> convertSnmpValuesToValues( Map<String, SnmpValue> values ) throws Exception
	{
		// Only the first error value found is reported.
		final SnmpValue exception = Iterables.find( values.values(), IS_EXCEPTION, null );
		if( exception != null )
			throw new SnmpException( exception );

		// transformValues returns a lazy view, so UNWRAP_VALUE runs each time a value is read.
		return Maps.transformValues( values, UNWRAP_VALUE );
	}

	public String lastNumberOfOid( String oid )
	{
		// For example, "1.3.6.1.4" gives "4"; an OID without dots is returned whole.
		String[] aux = oid.split( "\\." );
		return aux[aux.length - 1];
	}

	private class PropertyEventListener implements WeakEventHandler<PropertyEvent>
	{
		@Override
		public void handleEvent( PropertyEvent event )
		{
			// Reacts only to value changes, either of this monitor's own properties or of any
			// property keyed as the host.
			if( PropertyEvent.Event.VALUE == event.getEvent()
					&& ( event.getSource() == SNMPBaseMonitor.this || ServerItem.HOST_PROPERTY.equals( event
							.getProperty().getKey() ) ) )
			{
				// A full rebuild happens only for version or community; port, protocol, host and
				// v3 credentials are updated in place.
				updateSNMPSupport( event.getProperty() == snmpVersion || event.getProperty() == snmpCommunity );
			}
		}
	}

	@Override
	public void release()
	{
		removeEventListener( PropertyEvent.class, propertyEventListener );
		getMonitorContext().getServer().removeEventListener( PropertyEvent.class, propertyEventListener );
		// Listeners are removed from both the monitor and the server before the base release runs.
		super.release();
	}
}
