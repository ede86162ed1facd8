/*
 * Represents one monitored server. It holds the host and description as properties, keeps the
 * label as an attribute of its addon item support, and keeps the list of monitors attached to it,
 * reporting changes through its own event support. At construction it rebuilds its monitors from
 * the child supports stored under "monitor", resolving each one's "_type" attribute to a
 * MonitorType and a registered descriptor. createMonitor adds new monitors the same way but with a
 * newly created child support. Deleting or releasing the item tears down the support, the monitor
 * list and the event support together.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.property.PropertyMap;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptorRegistry;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.ReleasableUtils;
import com.eviware.loadui.util.collections.CollectionEventSupport;
import com.eviware.loadui.util.events.EventSupport;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.welvitro.load.facade.MonitorType;

import java.util.Collection;
import java.util.EventObject;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerItemImpl implements Releasable, ServerItem
{
	public static final Logger log = LoggerFactory.getLogger(ServerItemImpl.class);

	private final String MONITOR_NO_DESCRIPTOR_AVAILABLE = "Unable to load a monitor. No descriptor is available for following type: {}.";
	private final String MONITOR_UNKNOWN_MONITOR_TYPE = "Unable to load a monitor. Unsupported monitor type: {}.";

	private final ServerAddonImpl owner;
	/**
	 * Pairs each monitor with the MonitorContextImpl it was created with, so deleteMonitor can
	 * release that context along with the monitor.
	 */
	private final CollectionEventSupport<Monitor, MonitorContextImpl> monitorList;
	private final EventSupport eventSupport = new EventSupport( this );
	private final AddonItem.Support addonSupport;

	private final PropertyMap properties;

	private final Property<String> hostProperty;
	private final Property<String> description;

	public ServerItemImpl( @Nonnull ServerAddonImpl owner, @Nonnull final AddonItem.Support addonItemSupport )
	{
		this.owner = Preconditions.checkNotNull( owner );
		addonSupport = Preconditions.checkNotNull( addonItemSupport );

		// The support is bound to this item before its property map and child supports are read
		// below.
		addonItemSupport.init( this );

		properties = addonItemSupport.getPropertyMap( this );
		hostProperty = createProperty( HOST_PROPERTY, String.class, "127.0.0.1", false );

		MonitorDescriptorRegistry monitorRegistry = BeanInjector.getBean( MonitorDescriptorRegistry.class );
		monitorList = CollectionEventSupport.of( this, MONITORS );

		for( AddonItem.Support monitorSupport : addonItemSupport.getAddonItemSupports( "monitor" ) )
		{
			// If the stored "_type" does not resolve to a MonitorType, or the type has no
			// registered descriptor, that entry is skipped with an error log and the loop
			// continues with the rest.
			String monitorType = monitorSupport.getAttribute( "_type", null );
			MonitorType type = MonitorType.getMonitorType( monitorType );

			if( type != null )
			{
				MonitorDescriptor<?> descriptor = monitorRegistry.getDescriptor( type );

				if( descriptor != null )
				{
					// Reloaded monitors always get startAutomatically true. The context is created
					// first because the descriptor needs it to build the monitor, and it is given
					// the monitor only afterwards.
					MonitorContextImpl mcontxt = new MonitorContextImpl( descriptor, this, true );
					Monitor monitor = descriptor.create( mcontxt, monitorSupport );
					mcontxt.setMonitor( monitor );
					monitorList.addItemWith( monitor, mcontxt );
				}
				else
					log.error( MONITOR_NO_DESCRIPTOR_AVAILABLE, monitorType );
			}
			else
				log.error( MONITOR_UNKNOWN_MONITOR_TYPE, monitorType );
		}

		description = createProperty( DESCRIPTION_PROPERTY, String.class, "" );
	}

	@Nonnull
	public < T extends Monitor > T createMonitor( MonitorDescriptor<T> monitorDescriptor, boolean startAutomatically )
	{
		// The new child support is tagged with the type name under "_type", the same attribute the
		// constructor reads back to rebuild this monitor. Unlike the reload path, init is called
		// on the new support with the monitor. The cast to T rests on the descriptor creating a T.
		MonitorContextImpl mctxt = new MonitorContextImpl( monitorDescriptor, this, startAutomatically );

		AddonItem.Support s = addonSupport.createAddonItemSupport( "monitor" );
		s.setAttribute( "_type", monitorDescriptor.getType().getName() );

		Monitor monitor = monitorDescriptor.create( mctxt, s );
		mctxt.setMonitor( monitor );
		s.init( monitor );
		monitorList.addItemWith( monitor, mctxt );

		return ( T )monitor;
	}

	@Nonnull
	public Collection<Monitor> getMonitors()
	{
		return monitorList.getItems();
	}

	@Override
	public String getLabel()
	{
		return addonSupport.getAttribute( "label", "Server" );
	}

	@Override
	public void setLabel( @Nonnull String label )
	{
		// Objects.equal tolerates nulls, and the LABEL event fires only when the value actually
		// changes, so setting the same label again fires nothing.
		if( !Objects.equal( getLabel(), label ) )
		{
			addonSupport.setAttribute( "label", label );
			fireEvent( new BaseEvent( this, LABEL ) );
		}
	}

	@Override
	public String getHost()
	{
		return hostProperty.getValue();
	}

	@Override
	public void setHost( @Nonnull String host )
	{
		hostProperty.setValue( host );
	}

	@Override
	public Property<String> hostProperty()
	{
		return hostProperty;
	}

	@Override
	public String getId()
	{
		return addonSupport.getId();
	}

	@Override
	public void delete()
	{
		// Order: the owner drops this item, its stored support is deleted, and then release fires
		// RELEASED and frees the monitors and event support before DELETED is fired.
		owner.removeServerItem( this );
		addonSupport.delete();
		release();
		fireEvent( new BaseEvent( this, DELETED ) );
	}

	@Override
	public void release()
	{
		// RELEASED is fired before eventSupport is released so that current listeners still
		// receive it.
		fireEvent( new BaseEvent( this, RELEASED ) );
		ReleasableUtils.releaseAll( addonSupport, monitorList, eventSupport );
	}

	@Override
	public void deleteMonitor( @Nonnull Monitor monitor )
	{
		// The monitor's context is released first, and the monitor itself is released only if it
		// was actually in the list.
		ReleasableUtils.release( monitorList.getAttachment( monitor ) );
		if( monitorList.removeItem( monitor ) )
		{
			ReleasableUtils.release( monitor );
		}
	}

	@Override
	public final Property<?> getProperty( String propertyName )
	{
		return properties.get( propertyName );
	}

	@Nonnull
	@Override
	public final Collection<Property<?>> getProperties()
	{
		// Returns a copied, immutable snapshot, so properties created or deleted later do not
		// appear in a list already handed out.
		return ImmutableList.<Property<?>> copyOf( properties.values() );
	}

	@Override
	public final void renameProperty( String propertyName, String newName )
	{
		properties.renameProperty( propertyName, newName );
	}

	@Override
	public final < T > Property<T> createProperty( String key, Class<T> type )
	{
		return properties.createProperty( key, type );
	}

	@Override
	public final < T > Property<T> createProperty( String key, Class<T> type, Object defaultValue )
	{
		return properties.createProperty( key, type, defaultValue );
	}

	@Override
	public final < T > Property<T> createProperty( String key, Class<T> type, Object defaultValue, boolean persist )
	{
		return properties.createProperty( key, type, defaultValue, persist );
	}

	@Override
	public final void deleteProperty( String propertyName )
	{
		properties.remove( propertyName );
	}

	@Override
	public < T extends EventObject > void addEventListener( Class<T> type, EventHandler<? super T> listener )
	{
		eventSupport.addEventListener( type, listener );
	}

	@Override
	public < T extends EventObject > void removeEventListener( Class<T> type, EventHandler<? super T> listener )
	{
		eventSupport.removeEventListener( type, listener );
	}

	@Override
	public void clearEventListeners()
	{
		eventSupport.clearEventListeners();
	}

	public void fireEvent( EventObject event )
	{
		eventSupport.fireEvent( event );
	}

	@Override
	public String getDescription()
	{
		return description.getValue();
	}

	@Override
	public String getShortDescription()
	{
		// Returns the same full description value, with no shortening.
		return description.getValue();
	}

	@Override
	public void setDescription( @Nonnull String description )
	{
		this.description.setValue( description );
	}

	@Override
	public ProjectItem getProject()
	{
		return owner.getProject();
	}
}
