package com.eviware.loadui.pro.api.monitoring;

import java.util.Collection;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.traits.Releasable;

/**
 * A monitored server of a project: a host with its monitors.
 */
public interface ServerItem extends AddonItem, PropertyHolder, Releasable
{
	/**
	 * Property keys are prefixed with the simple class name, e.g. "ServerItem.host".
	 */
	String HOST_PROPERTY = ServerItem.class.getSimpleName() + ".host";
	String DESCRIPTION_PROPERTY = ServerItem.class.getSimpleName() + ".description";

	/**
	 * Key of the CollectionEvent fired when a monitor is added or removed.
	 */
	String MONITORS = ServerItem.class.getName() + "@monitors";

	/**
	 * Keys of the BaseEvents fired when the label changes, and when the server is deleted or released.
	 */
	String LABEL = ServerItem.class.getName() + "@label";
	/**
	 * Event keys use the full class name plus "@", e.g.
	 * "com.eviware.loadui.pro.api.monitoring.ServerItem@deleted", so they cannot clash with the
	 * property keys.
	 */
	String DELETED = ServerItem.class.getName() + "@deleted";
	String RELEASED = ServerItem.class.getName() + "@released";

	String getLabel();

	void setLabel( String label );

	String getHost();

	void setHost( String host );

	Property<String> hostProperty();

	String getDescription();

	/**
	 * The description cut to one short line.
	 */
	String getShortDescription();

	void setDescription( String description );

	ProjectItem getProject();

	Collection<? extends Monitor> getMonitors();

	/**
	 * Creates a monitor of the descriptor's type on this server; it starts with the next test when
	 * {@code startAutomatically}.
	 */
	<T extends Monitor> T createMonitor( MonitorDescriptor<T> monitorDescriptor, boolean startAutomatically );

	void deleteMonitor( Monitor monitor );

	void delete();
}
