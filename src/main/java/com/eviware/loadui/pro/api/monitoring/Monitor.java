package com.eviware.loadui.pro.api.monitoring;

import java.util.Collection;
import java.util.Set;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.traits.Releasable;
import com.welvitro.load.facade.MonitorType;

/**
 * A server monitor (JMX, SNMP, typeperf, database...): it connects to a monitored server while a
 * test runs and writes what it reads into its statistic variables.
 */
public interface Monitor extends AddonItem, PropertyHolder, StatisticHolder, Releasable
{
	/**
	 * The type is the key the descriptor registry and the monitors factory use to pick the monitor
	 * class.
	 */
	MonitorType getType();

	/**
	 * The name the monitor was created with (its type's name).
	 */
	String getBaseName();

	/**
	 * The name the user gave it.
	 */
	String getName();

	void setName( String name );

	String getModuleName();

	/**
	 * The canvas (project) whose runs this monitor follows.
	 */
	CanvasItem getCanvas();

	String getServerHost();

	/**
	 * Seconds between two reads.
	 */
	int getUpdateRate();

	Set<String> getStatisticVariableNames();

	/**
	 * The statistics shown in charts when the monitor is added.
	 */
	Set<Statistic.Descriptor> getDefaultStatistics();

	String getInfoMessage();

	String getWarningMessage();

	String getErrorMessage();

	void beforeStartTest();

	/**
	 * The server addon calls this after each run of the monitor's project (POST_STOP).
	 */
	void afterStopTest();

	/**
	 * onConnect prepares the reading (ApacheMonitor builds its counter group here), and onUpdate
	 * takes one reading per update.
	 */
	void onConnect() throws Exception;

	void onUpdate() throws Exception;

	void onDisconnect() throws Exception;

	/**
	 * Connects and disconnects once; throws what the connection threw.
	 */
	void onTestConnection() throws Exception;

	/**
	 * As {@link #onTestConnection()}; false when the connection failed.
	 */
	boolean testConnection();

	void delete();

	// string attributes stored with the monitor

	String getAttribute( String key, String defaultValue );

	void setAttribute( String key, String value );

	void removeAttribute( String key );

	Collection<String> getAttributes();
}
