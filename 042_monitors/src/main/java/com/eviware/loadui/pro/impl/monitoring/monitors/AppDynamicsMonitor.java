/*
 * Polls an AppDynamics controller for the current values of chosen metrics of one named
 * application and feeds them into this monitor's counters. On connect, the application list is
 * fetched and searched for the configured name. The newline-separated metrics property is then
 * split into group paths and counter names, building counter groups plus one AppMetric request
 * entry per counter. Each update sends one request per AppMetric through a fixed thread pool,
 * collects the integer current values into a shared concurrent map keyed by group path, and pushes
 * each group's map into its counter. The refreshing and reloading flags make an update skip with a
 * logged error while the metric list, or a previous update, is still loading.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.types.StringList;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;
import com.welvitro.load.utils.AppDynamicsUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.annotation.Nullable;

public class AppDynamicsMonitor extends MonitorBaseImpl {
   public static final String APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE = "Overall Application Performance";
   public static final String APP_DYNAMICS_CALLS_PER_MINUTE = "Calls per Minute";
   public static final String APP_DYNAMICS_ERRORS_PER_MINUTE = "Errors per Minute";

   public static final String TOKEN = "token";
   public static final String UPDATE_RATE = "update_rate";
   private final Property<String> token;
   private final Property<String> application;
   private final Property<String> metrics;
   private final Property<Integer> updateRate;

   private static final String APPLICATION = "application";
   private static final String METRICS = "metrics";

   /**
    * Size of the fixed pool, so at most 150 counter requests run at once; any further requests
    * wait in the executor's queue.
    */
   public static final int SIMULTANEOUS_REQUESTS_COUNT = 150;

   public static final String APPLICATION_NAME_IS_NOT_SPECIFIED = "Application name is not specified.";
   public static final String UNABLE_TO_REACH_APP_DYNAMICS_SERVER = "Unable to reach AppDynamics server.";
   private static final String LONG_METADATA_UPDATE = "AppDynamics is responding too slowly. The metric list was loaded in %d second(s).";
   private static final String METRICS_UPDATE_ABORTED_REFRESHING = "AppDynamics metrics are not loading since the metric list has not been loaded yet.";
   private static final String METRICS_UPDATE_ABORTED_RELOADING = "AppDynamics metrics are not updated since the previous update has not finished yet.";
   private static final String FAILURE_METADATA_ERROR = "Unable to update the metric list for \"%s\"";
   private static final String FAILURE_COUNTER_ERROR = "Unable to update metrics for \"%s\"";
   private static final String LONG_METRICS_DATA_UPDATE = "AppDynamics is responding too slowly. The metric values were loaded in %d second(s).";

   /**
    * Request list with one entry per counter to poll; only filled when readApplicationMetricNames
    * gets an application id, and cleared on every reload and every edit of the metrics property.
    */
   private final List<AppMetric> counters = new LinkedList<>();

   /**
    * Set for the duration of reloadData and reloadStatisticNames respectively; onUpdate and
    * onConnect read them to skip work instead of overlapping it.
    */
   private boolean reloading = false;
   private boolean refreshing = false;
   private final ExecutorService executor = Executors.newFixedThreadPool( SIMULTANEOUS_REQUESTS_COUNT );

   public AppDynamicsMonitor( final MonitorContext monitorContext, AddonItem.Support addons, String type ) {
      super( monitorContext, addons, type );
      // The rate defaults to 120 and is in seconds: it is also passed as the request timeout and
      // used as the slow-response threshold.
      updateRate = createProperty( UPDATE_RATE, Integer.class, 120 );
      setUpdateRate( updateRate.getValue() );
      token = createProperty( TOKEN, String.class, "" );
      application = createProperty( APPLICATION, String.class, "" );
      metrics = createProperty( METRICS, String.class, "" );

      // Only value changes of the metrics key rebuild the groups; edits to other properties of the
      // same owner are ignored.
      metrics.getOwner().addEventListener( PropertyEvent.class, new EventHandler<PropertyEvent>() {
         @Override
         public void handleEvent( PropertyEvent event ) {
            if( METRICS.equals( event.getKey() )
                  && ( PropertyEvent.Event.VALUE.equals( event.getEvent() ) ) ) {
               processSavedMetricNames();
            }
         }
      } );
   }

   @Override
   protected void addDefaultStatistics() {
      addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_CALLS_PER_MINUTE );
      addDefaultStatistic( APP_DYNAMICS_OVERALL_APPLICATION_PERFORMANCE, APP_DYNAMICS_ERRORS_PER_MINUTE );
   }

   @Override
   public void onStart() {
      // Reapplied on every start so that a rate edited since construction takes effect.
      setUpdateRate( updateRate.getValue() );
      super.onStart();
   }

   @Override
   public void onConnect() throws Exception {
      if( refreshing ) {
         return;
      }

      // A missing name, an unreachable server and a name with no matching application all return
      // false and surface as this one exception.
      if( !reloadStatisticNames() ) {
         throw new Exception( UNABLE_TO_REACH_APP_DYNAMICS_SERVER );
      }
   }

   private boolean reloadStatisticNames() throws Exception {
      long startTime = AbsoluteTime.currentTimeMillis();
      refreshing = true;
      try {
         // Cleared first so that any early return leaves no AppMetrics from a previous application
         // polling.
         counters.clear();
         String applicationName = application.getStringValue();
         if( StringUtils.isNullOrEmpty( applicationName ) ) {
            getLog().error( APPLICATION_NAME_IS_NOT_SPECIFIED );
            return false;
         }

         // An empty path and query return the list of applications. The update rate in seconds is
         // the request timeout (AppDynamicsUtils takes seconds).
         ArrayNode applications = AppDynamicsUtils.getJsonNodes( getServerHost(), "", "", token.getValue(),
               updateRate.getValue() );
         if( applications == null ) {
            return false;
         }

         // Exact, case-sensitive name match; the first matching application wins and its id is
         // used for every request.
         for( int applicationNumber = 0; applicationNumber < applications.size(); applicationNumber++ ) {
            JsonNode application = applications.get( applicationNumber );
            if( applicationName.equals( application.get( "name" ).asText() ) ) {
               readApplicationMetricNames( application.get( "id" ).asText() );
               return true;
            }
         }
         return false;
      } finally {
         refreshing = false;
         long responseTime = ( AbsoluteTime.currentTimeMillis() - startTime );
         // With the default rate of 120, a load taking 130500 ms exceeds 120000 and is logged as
         // 130 seconds by integer division.
         if( responseTime > updateRate.getValue() * 1000 ) {
            getLog().error( String.format( LONG_METADATA_UPDATE, responseTime / 1000 ) );
         }
      }
   }


   private void processSavedMetricNames() {
      if( refreshing ) {
         return;
      }

      // After an edit of the metrics property the request list stays empty until the next connect,
      // since the null id creates no AppMetrics.
      counters.clear();
      try {
         // null as a parameter to avoid creating counters again or creating new ones
         readApplicationMetricNames( null );
      } catch( Exception e ) {
      }
   }

   @Nullable
   private void readApplicationMetricNames( String applicationId ) throws Exception {
      String metricsString = metrics.getStringValue();
      if( StringUtils.isNullOrEmpty( metricsString ) ) {
         return;
      }
      Map<String, List<String>> counterGroups = new HashMap<>();
      // Each line splits at its last '|': "Overall Application Performance|Calls per Minute" gives
      // group "Overall Application Performance" and counter "Calls per Minute". Lines without '|'
      // or ending in '|' are skipped.
      for( String metric : StringUtils.splitLines( metricsString ) ) {
         int index = metric.lastIndexOf( '|' );
         if( index < 0 || index == metric.length() - 1 ) {
            continue;
         }
         String metricName = metric.substring( 0, index );
         String counter = metric.substring( index + 1 );
         List<String> groupCounters = counterGroups.get( metricName );
         if( groupCounters != null ) {
            groupCounters.add( counter );
         } else {
            groupCounters = new StringList( counter );
            counterGroups.put( metricName, groupCounters );
         }
      }

      // Starts from every existing statistic variable; groups still named in the property are
      // removed from this set, and the rest are deleted below.
      Set<String> groupsToDelete = new HashSet<>( getStatisticVariableNames() );

      for( Map.Entry<String, List<String>> group : counterGroups.entrySet() ) {
         groupsToDelete.remove( group.getKey() );
         CounterGroup counterGroup = new CounterGroup( group.getKey() );
         for( String counter : group.getValue() ) {
            counterGroup.counter( counter );
            if( applicationId != null ) {
               counters.add( new AppMetric( applicationId, group.getKey(), counter ) );
            }
         }
         // Each group is rebuilt on every call, even when its counters are unchanged.
         buildCounterGroup( counterGroup, null );
      }

      for( String group : groupsToDelete ) {
         removeCounterGroup( group );
      }
   }

   @Override
   public void release() {
      // Interrupts running requests; the executor accepts no new tasks afterwards, so the monitor
      // cannot update once released.
      executor.shutdownNow();
      super.release();
   }

   @Override
   public void onUpdate() throws Exception {
      // Overlapping updates are dropped rather than queued, so a slow server causes gaps instead
      // of a growing backlog.
      if( reloading ) {
         getLog().error( METRICS_UPDATE_ABORTED_RELOADING );
         return;
      }
      if( refreshing ) {
         getLog().error( METRICS_UPDATE_ABORTED_REFRESHING );
         return;
      }
      reloadData();
   }

   /**
    * Synchronized, which keeps two updates from running at once even if the flag check above
    * races.
    */
   private synchronized void reloadData() {
      long startTime = AbsoluteTime.currentTimeMillis();
      try {
         reloading = true;
         final Map<String, Map<String, Number>> updateMap = new ConcurrentHashMap<>();
         // One future per counter: the counters of a group share its path as their key.
         ListMultimap<String, Future<Void>> futures = LinkedListMultimap.create();
         for( final AppMetric counter : counters ) {
            futures.put( counter.metric, executor.submit( new Callable<Void>() {

               @Override
               public Void call() throws Exception {
                  readApplicationMetrics( counter.id, counter.metric, counter.currentCounterName, updateMap );
                  return null;
               }
            } ) );
         }

         // Every future is awaited in submission order, so the map below is complete; a failed
         // request is logged under its group path and does not stop the others.
         for( Map.Entry<String, Future<Void>> entry : futures.entries() ) {
            try {
               entry.getValue().get();
            } catch( Exception e ) {
               getLog().error( String.format( FAILURE_METADATA_ERROR, entry.getKey() ) );
            }
         }

         for( String name : updateMap.keySet() ) {
            Map<String, Number> values = updateMap.get( name );
            try {
               // Groups with no integer value in this round are left untouched rather than updated
               // with an empty map.
               if( values != null && !values.isEmpty() ) {
                  updateCounter( name, null, 0L ).with( values );
               }
            } catch( Exception e ) {
               getLog().warn( String.format( FAILURE_COUNTER_ERROR, name ) );
            }
         }
      } finally {
         reloading = false;
         long responseTime = ( AbsoluteTime.currentTimeMillis() - startTime );
         if( responseTime > updateRate.getValue() * 1000 ) {
            getLog().error( String.format( LONG_METRICS_DATA_UPDATE, responseTime / 1000 ) );
         }
      }
   }

   private class AppMetric {
      private final String id;
      private final String metric;
      private final String currentCounterName;

      private AppMetric( String applicationId, String metricName, String currentCounterName ) {
         id = applicationId;
         metric = metricName;
         // The name is asked for as given; its value is published under the prettified name.
         this.currentCounterName = currentCounterName;
      }
   }


   private void readApplicationMetrics( String applicationId, String metricName, String currentCounterName,
         Map<String, Map<String, Number>> updateMap ) throws Exception {
      // For application id 5 this builds path "/5/metric-data" and asks for the last minute of
      // data before now.
      StringBuilder path = new StringBuilder( "/" );
      path.append( applicationId );
      path.append( "/metric-data" );
      StringBuilder queryParams = new StringBuilder( "time-range-type=BEFORE_NOW&duration-in-mins=1" );
      queryParams.append( "&metric-path=" );
      // Both parts and the separator are encoded: group "Overall Application Performance" and
      // counter "Calls per Minute" become "Overall+Application+Performance%7CCalls+per+Minute".
      queryParams.append( URLEncoder.encode( metricName, StandardCharsets.UTF_8 ) )
            .append( URLEncoder.encode( "|", StandardCharsets.UTF_8 ) )
            .append( URLEncoder.encode( currentCounterName, StandardCharsets.UTF_8 ) );

      // A null result, such as a failed request, leaves the map unchanged for this counter, and no
      // error is logged here.
      ArrayNode values = AppDynamicsUtils.getJsonNodes( getServerHost(), path.toString(), queryParams.toString(),
            token.getValue(), updateRate.getValue() );

      if( values == null ) {
         return;
      }

      // Each returned entry is searched for its metricValues and then its current field; Jackson's
      // findPath returns a missing node of size zero when nothing is found.
      for( int fieldNumber = 0; fieldNumber < values.size(); fieldNumber++ ) {
         JsonNode counter = values.get( fieldNumber );
         if( counter != null ) {
            JsonNode metricValues = counter.findPath( "metricValues" );
            if( metricValues != null && metricValues.size() != 0 ) {
               JsonNode metricValue = metricValues.findPath( "current" );
               // Only integer or long values are kept; decimal or text values are skipped for this
               // round.
               if( metricValue != null && ( metricValue.isLong() || metricValue.isInt() ) ) {
                  // Values of several counters in one group are collected under the group path in
                  // the same map; the requests run in parallel, so the map is made once and shared.
                  Map<String, Number> map = updateMap.computeIfAbsent( metricName, group -> new ConcurrentHashMap<>() );
                  // The counter was requested by its raw name, but its value is stored under the
                  // prettified name used by the counter group.
                  map.put( CounterGroup.prettifyName( currentCounterName ), metricValue.asLong() );
               }
            }
         }
      }
   }
}
