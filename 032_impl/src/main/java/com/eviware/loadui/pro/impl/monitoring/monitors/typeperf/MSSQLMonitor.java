/*
 * Monitors a SQL Server instance through typeperf counters, where the counter object prefix
 * depends on an instance name held in a property. The constructor creates that property, listens
 * for property events and runs reloadCategories. That method derives the prefix, registers the
 * twelve categories under it and replaces the default statistics. Both setInstanceName and a VALUE
 * event for the instanceName key lead back to reloadCategories.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors.typeperf;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.typeperf.TypePerfMonitorBase;
import com.eviware.loadui.util.StringUtils;

import java.util.Arrays;
import java.util.List;

public class MSSQLMonitor extends TypePerfMonitorBase
{

    public static final String SQL_STATISTICS = "SQL Statistics";
    public static final String RESOURCE_POOL_STATS = "Resource Pool Stats";
    private static final String INSTANCE_NAME = "instanceName";
    private static final List<String> categories = Arrays.asList( "Access Methods", "Databases",
            "General Statistics", SQL_STATISTICS, "SQL Errors", "Transactions", "Wait Statistics",
            RESOURCE_POOL_STATS, "Buffer Manager", "Memory Manager", "Latches", "Locks" );
    /**
     * Backing property for the instance name, where null or empty selects the "SQLServer:" prefix.
     */
    private final Property<String> instanceName;

    public MSSQLMonitor( MonitorContext monitorContext, AddonItem.Support support, final String label )
    {
        super( monitorContext, support, label );
        instanceName = createProperty( INSTANCE_NAME, String.class,null );
        // The listener field's initializer has already run here, since field initializers execute
        // right after super() returns.
        addEventListener( PropertyEvent.class, instanceNameListener );

        reloadCategories();
    }

    @Override
    public void release()
    {
        super.release();
        getMonitorContext().getServer().removeEventListener( PropertyEvent.class, instanceNameListener );
    }

    private void reloadCategories()
    {
        String instanceName = getInstanceName();
        String prefix;
        // Named instances use their own counter object prefix
        if( StringUtils.isNullOrEmpty( instanceName ) )
        {
            prefix = "SQLServer:";
        }
        else
        {
            // For instance "sqlexpress" the prefix becomes "MSSQL$SQLEXPRESS:", giving objects
            // such as "MSSQL$SQLEXPRESS:SQL Statistics".
            prefix = "MSSQL$" + instanceName.toUpperCase() + ":";
        }

        for( String category : categories )
        {
            manages( prefix + category );
        }

        try
        {
            // Defaults are cleared before the prefixed ones are added, and any exception from this
            // block is swallowed, so it does not propagate to the constructor or setter.
            clearDefaultStatistcs();
            addDefaultStatistic(prefix + RESOURCE_POOL_STATS, "CPU usage %", "internal");
            addDefaultStatistic(prefix + SQL_STATISTICS, "SQL Compilations/sec");
            addDefaultStatistic(prefix + SQL_STATISTICS, "Batch Requests/sec");
            reloadManages();
        } catch (Exception ignored) { }
    }

    public String getInstanceName()
    {
        return instanceName.getStringValue();
    }

    public void setInstanceName( String name )
    {
        // Null and empty count as the same unset value, so switching between them, or setting the
        // current name again, returns without reloading.
        if( StringUtils.isNullOrEmpty( name ) )
        {
            if( StringUtils.isNullOrEmpty( this.getInstanceName() ) )
                return;
        }
        else if( name.equals( this.getInstanceName() ) )
        {
            return;
        }

        instanceName.setValue( name );
        reloadCategories();
    }

    private EventHandler<? super PropertyEvent> instanceNameListener = new EventHandler<PropertyEvent>()
    {
        @Override
        public void handleEvent( PropertyEvent event )
        {
            // Only value changes of the instanceName property trigger a reload, and other property
            // events are ignored.
            if( INSTANCE_NAME.equals( event.getProperty().getKey() )
                    && event.getEvent() == PropertyEvent.Event.VALUE )
            {
                reloadCategories();
            }
        }
    };

    /**
     * Uses the fixed "SQLServer:" prefix, unlike the instance-prefixed defaults that
     * reloadCategories installs.
     */
    @Override
    protected void addDefaultStatistics() {
        addDefaultStatistic("SQLServer:Resource Pool Stats", "CPU usage %", "internal");
        addDefaultStatistic("SQLServer:SQL Statistics", "SQL Compilations/sec");
        addDefaultStatistic("SQLServer:SQL Statistics", "Batch Requests/sec");
    }
}
