/*
 * Forwards load-test run events to scripted event handlers, and runs the setup and teardown
 * scripts held in the load test's config. The constructor registers each event name with the
 * variable names and types that its handlers receive. Each callback packs its arguments into a map
 * under those names and passes the map to invokeHandlers along with whatever model item
 * setModeItem last supplied. beforeLoadTest waits briefly for that item, copies its properties
 * into the run context and runs the setup script, and afterLoadTest runs the teardown script.
 * loadTestStarted and loadTestStopped switch error-stack suppression and the HTTP Log level back
 * and forth. The model item and a lazily created script engine are state shared by all callbacks.
 */
package com.eviware.loadui.impl.soapui.event.handler;

import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.eventhandlers.support.AbstractEventHandlerMetaData;
import com.eviware.soapui.impl.wsdl.support.http.HttpClientSupport;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.propertyexpansion.DefaultPropertyExpansionContext;
import com.eviware.soapui.model.testsuite.LoadTestRunContext;
import com.eviware.soapui.model.testsuite.LoadTestRunListener;
import com.eviware.soapui.model.testsuite.LoadTestRunner;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.ready.virt.VirtRunnerRegistry;
import com.eviware.soapui.support.log.JLogList;
import com.eviware.soapui.support.log.Log4JMonitor;
import com.eviware.soapui.support.scripting.ScriptException;
import com.eviware.soapui.support.scripting.SoapUIScriptEngine;
import com.eviware.soapui.support.scripting.SoapUIScriptEngineRegistry;
import com.eviware.soapui.support.types.StringToObjectMap;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.RuntimeEnvironment;

import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RABackWardCompatibilityRunListener extends AbstractEventHandlerMetaData implements LoadTestRunListener
   {

   /**
    * Name of the log area whose level is raised when a run starts and lowered again when it stops.
    */
   public static final String HTTP_LOG = "HTTP Log";
   /**
    * Stays null until setModeItem is called; callbacks pass it to invokeHandlers even when null,
    * while the setup and teardown paths are skipped in that case.
    */
   LoadTestModelItem modelItem = null;

   private final static Logger logger = LogManager.getLogger( RABackWardCompatibilityRunListener.class );
   /**
    * Built on the first script run and reused afterwards, so variables set for the setup script
    * are still set on the engine when teardown runs unless overwritten.
    */
   private SoapUIScriptEngine scriptEngine;

   public RABackWardCompatibilityRunListener()
      {
      super();
      // Each addType pairs an event name with variable names and their fully qualified types by
      // position, so both arrays must keep the same length and order.
      addType( "LoadTestRunListener.afterLoadTest", new String[] { "loadTestRunner", "context", "log" }, new String[] {
            "com.eviware.soapui.model.testsuite.LoadTestRunner", "com.eviware.soapui.model.testsuite.LoadTestRunContext",
            "org.apache.logging.log4j.Logger" } );
      addType( "LoadTestRunListener.afterTestCase", new String[] { "loadTestRunner", "context", "testRunner",
            "runContext", "log" }, new String[] { "com.eviware.soapui.model.testsuite.LoadTestRunner",
            "com.eviware.soapui.model.testsuite.LoadTestRunContext", "com.eviware.soapui.model.testsuite.TestCaseRunner",
            "com.eviware.soapui.model.testsuite.TestCaseRunContext", "org.apache.logging.log4j.Logger" } );
      addType( "LoadTestRunListener.afterTestStep", new String[] { "loadTestRunner", "context", "testRunner",
            "runContext", "testStepResult", "log" }, new String[] { "com.eviware.soapui.model.testsuite.LoadTestRunner",
            "com.eviware.soapui.model.testsuite.LoadTestRunContext", "com.eviware.soapui.model.testsuite.TestCaseRunner",
            "com.eviware.soapui.model.testsuite.TestCaseRunContext",
            "com.eviware.soapui.model.testsuite.TestStepResult", "org.apache.logging.log4j.Logger" } );
      addType( "LoadTestRunListener.beforeLoadTest", new String[] { "loadTestRunner", "context", "log" }, new String[] {
            "com.eviware.soapui.model.testsuite.LoadTestRunner", "com.eviware.soapui.model.testsuite.LoadTestRunContext",
            "org.apache.logging.log4j.Logger" } );
      addType( "LoadTestRunListener.beforeTestCase", new String[] { "loadTestRunner", "context", "testRunner",
            "runContext", "log" }, new String[] { "com.eviware.soapui.model.testsuite.LoadTestRunner",
            "com.eviware.soapui.model.testsuite.LoadTestRunContext", "com.eviware.soapui.model.testsuite.TestCaseRunner",
            "com.eviware.soapui.model.testsuite.TestCaseRunContext", "org.apache.logging.log4j.Logger" } );
      addType( "LoadTestRunListener.beforeTestStep", new String[] { "loadTestRunner", "context", "testRunner",
            "runContext", "testStep", "log" }, new String[] { "com.eviware.soapui.model.testsuite.LoadTestRunner",
            "com.eviware.soapui.model.testsuite.LoadTestRunContext", "com.eviware.soapui.model.testsuite.TestCaseRunner",
            "com.eviware.soapui.model.testsuite.TestCaseRunContext", "com.eviware.soapui.model.testsuite.TestStep",
            "org.apache.logging.log4j.Logger" } );
      addType( "LoadTestRunListener.loadTestStarted", new String[] { "loadTestRunner", "context", "log" }, new String[] {
            "com.eviware.soapui.model.testsuite.LoadTestRunner", "com.eviware.soapui.model.testsuite.LoadTestRunContext",
            "org.apache.logging.log4j.Logger" } );
      addType( "LoadTestRunListener.loadTestStopped", new String[] { "loadTestRunner", "context", "log" }, new String[] {
            "com.eviware.soapui.model.testsuite.LoadTestRunner", "com.eviware.soapui.model.testsuite.LoadTestRunContext",
            "org.apache.logging.log4j.Logger" } );
      }

   @Override
   public void afterLoadTest( LoadTestRunner loadTestRunner, LoadTestRunContext context )
      {
      StringToObjectMap params = new StringToObjectMap();
      params.put( "context", context );
      params.put( "loadTestRunner", loadTestRunner );

      // Handlers run before the teardown script, so the script sees anything the handlers changed
      // in the shared context.
      invokeHandlers( modelItem, params, "LoadTestRunListener.afterLoadTest" );
      if( modelItem != null )
         {
         try
            {
            runTeardownScript( loadTestRunner, params );
            }
         catch( ScriptException e )
            {
            // A failing script is logged twice, to this class's logger and to the application log,
            // and not rethrown, so the remaining listener work and the run's shutdown go on.
            logger.error( e );
            Logging.logError( e );
            }
         }
      }

   /**
    * Any exception from runScript, including a ClassCastException if the config is not a
    * LoadUITestConfig, is wrapped in a ScriptException that carries the item name and the label
    * "Teardown Script".
    */
   private void runTeardownScript( LoadTestRunner loadTestRunner, StringToObjectMap params ) throws ScriptException
      {
      try
         {
         runScript( ( (LoadUITestConfig)modelItem.getConfig() ).getTeardownScript(), loadTestRunner, params );
         }
      catch( Exception e )
         {
         throw new ScriptException( modelItem.getName(), "Teardown Script", e );
         }
      }

   @Override
   public void afterTestCase( LoadTestRunner loadTestRunner, LoadTestRunContext context, TestCaseRunner testRunner,
         TestCaseRunContext runContext )
      {
      StringToObjectMap params = new StringToObjectMap();
      params.put( "context", context );
      params.put( "loadTestRunner", loadTestRunner );
      params.put( "testRunner", testRunner );
      params.put( "runContext", runContext );

      invokeHandlers( modelItem, params, "LoadTestRunListener.afterTestCase" );
      }

   @Override
   public void afterTestStep( LoadTestRunner loadTestRunner, LoadTestRunContext context, TestCaseRunner testRunner,
         TestCaseRunContext runContext, TestStepResult testStepResult )
      {
      StringToObjectMap params = new StringToObjectMap();
      params.put( "context", context );
      params.put( "loadTestRunner", loadTestRunner );
      params.put( "testRunner", testRunner );
      params.put( "runContext", runContext );
      params.put( "testStepResult", testStepResult );

      invokeHandlers( modelItem, params, "LoadTestRunListener.afterTestStep" );
      }

   @Override
   public void beforeLoadTest( LoadTestRunner loadTestRunner, LoadTestRunContext context )
      {
      StringToObjectMap params = new StringToObjectMap();
      params.put( "context", context );
      params.put( "loadTestRunner", loadTestRunner );

      // Give the model item a short time to be set before continuing without it
      for( int i = 0; i < 10 && modelItem == null; i++ )
         {
         try
            {
            Thread.sleep( 30 );
            }
         catch( InterruptedException e )
            {
            // Intentionally empty
            }
         }

      invokeHandlers( modelItem, params, "LoadTestRunListener.beforeLoadTest" );

      if( modelItem != null )
         {
         // Runs before the setup script so the script can read the item's properties from the run
         // context; keys that already exist in the context are overwritten by the item's values.
         context.getProperties().putAll( modelItem.getProperties() );
         try
            {
            runSetupScript( loadTestRunner, params );
            }
         catch( ScriptException e )
            {
            logger.error( e );
            Logging.logError( e );
            }
         }
      }

   /**
    * Mirrors runTeardownScript but reads the setup script and labels failures "Setup Script".
    */
   private void runSetupScript( LoadTestRunner loadTestRunner, StringToObjectMap params ) throws ScriptException
      {
      try
         {
         runScript( ( (LoadUITestConfig)modelItem.getConfig() ).getSetupScript(), loadTestRunner, params );
         }
      catch( Exception e )
         {
         throw new ScriptException( modelItem.getName(), "Setup Script", e );
         }
      }

   /**
    * Does nothing when there is no model item or the script is null or empty; otherwise fills in
    * extra variables, hands every entry of params to the engine and runs the script on the calling
    * thread, letting any exception propagate to the wrapper.
    */
   private void runScript( String script, LoadTestRunner loadTestRunner, StringToObjectMap params ) throws Exception
      {
      if( modelItem == null || StringUtils.isNullOrEmpty( script ) )
         return;

      if( scriptEngine == null )
         {
         // The engine is created from the model item seen on the first run; a later setModeItem
         // call does not replace it.
         scriptEngine = SoapUIScriptEngineRegistry.create( modelItem );
         }

      // The load test runner is exposed under "testRunner" as well as "loadTestRunner"; these puts
      // change the caller's map, so it holds the extra keys after the call.
      params.put( "testRunner", loadTestRunner );
      params.put( "virtRunner", VirtRunnerRegistry.getRunnerFor( modelItem.getProject() ) );
      params.put( "log", Logging.ensureGroovyLog() );

      DefaultPropertyExpansionContext context = new DefaultPropertyExpansionContext( modelItem );
      context.putAll( params );

      // For setup or teardown this sets five variables: context, loadTestRunner, testRunner,
      // virtRunner and log.
      for( Map.Entry<String, Object> param : params.entrySet() )
         {
         scriptEngine.setVariable( param.getKey(), param.getValue() );
         }

      // The script text is replaced on each call, so the single engine can run setup and teardown
      // one after the other.
      scriptEngine.setScript( script );
      scriptEngine.run();
      }

   @Override
   public void beforeTestCase( LoadTestRunner loadTestRunner, LoadTestRunContext context, TestCaseRunner testRunner,
         TestCaseRunContext runContext )
      {
      StringToObjectMap params = new StringToObjectMap();
      params.put( "context", context );
      params.put( "loadTestRunner", loadTestRunner );
      params.put( "testRunner", testRunner );
      params.put( "runContext", runContext );

      invokeHandlers( modelItem, params, "LoadTestRunListener.beforeTestCase" );
      }

   @Override
   public void beforeTestStep( LoadTestRunner loadTestRunner, LoadTestRunContext context, TestCaseRunner testRunner,
         TestCaseRunContext runContext, TestStep testStep )
      {
      StringToObjectMap params = new StringToObjectMap();
      params.put( "context", context );
      params.put( "loadTestRunner", loadTestRunner );
      params.put( "testRunner", testRunner );
      params.put( "runContext", runContext );
      params.put( "testStep", testStep );

      invokeHandlers( modelItem, params, "LoadTestRunListener.beforeTestStep" );
      }

   @Override
   public void loadTestStarted( LoadTestRunner loadTestRunner, LoadTestRunContext context )
      {
      StringToObjectMap params = new StringToObjectMap();
      params.put( "context", context );
      params.put( "loadTestRunner", loadTestRunner );

      invokeHandlers( modelItem, params, "LoadTestRunListener.loadTestStarted" );
      // Error stacks are suppressed only when a graphical environment is in use, and the HTTP Log
      // area is set to ERROR for the length of the run.
      RuntimeEnvironment.setSuppressErrorStacks( RuntimeEnvironment.usingGraphicalEnvironment() );
      setLogLevel( Level.ERROR );
      }

   @Override
   public void loadTestStopped( LoadTestRunner loadTestRunner, LoadTestRunContext context )
      {
      StringToObjectMap params = new StringToObjectMap();
      params.put( "context", context );
      params.put( "loadTestRunner", loadTestRunner );

      invokeHandlers( modelItem, params, "LoadTestRunListener.loadTestStopped" );
      // Undoes what loadTestStarted set up: stacks stop being suppressed and the HTTP Log returns
      // to DEBUG; after that, idle cached HTTP clients are cleared.
      RuntimeEnvironment.setSuppressErrorStacks( false );
      setLogLevel( Level.DEBUG );
      HttpClientSupport.clearIdleCashedClients();
      }

   /**
    * The change is posted to the Swing event thread because it touches a UI log component, so it
    * takes effect after this method returns. It quietly does nothing if there is no log monitor or
    * no HTTP Log area.
    */
   private void setLogLevel( final Level level )
      {
      SwingUtilities.invokeLater( () -> {
         Log4JMonitor log4JMonitor = Logging.getLogMonitor();
         if( log4JMonitor != null )
            {
            JLogList logList = log4JMonitor.getLogArea( HTTP_LOG );
            if( logList != null )
               {
               logList.setLevel( level );
               }
            }
      } );
      }

   @Override
   public void setModeItem( LoadTestModelItem modeItem )
      {
      this.modelItem = modeItem;
      }
   }
