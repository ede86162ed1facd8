package com.welvitro.load.impl.conversion;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.terminal.Connection;
import com.eviware.loadui.api.terminal.Terminal;
import com.eviware.loadui.api.terminal.TerminalHolder;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.property.PropertyImpl;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.load.facade.LoadFlowContolItem;
import com.welvitro.load.facade.LoadLoggingConditionalOutputItem;
import com.welvitro.load.facade.LoadLoggingItem;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;
import com.welvitro.load.facade.impl.logging.LoadLoggingItemImpl;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Walks a load scene's component graph from its first generator and fills the caller's target,
 * flow control and logging lists in place. Lookups over those lists compare ids, so each list
 * keeps at most one entry per component id.
 */
public class LoadUISceneImporter {
	static final Logger log = LoggerFactory.getLogger(LoadUISceneImporter.class);
	private final static MessageSupport messages = MessageSupport.getMessages( LoadUISceneImporter.class );
	
	public static final String READY_API_TEST_CASE = "ReadyApiTestCase";
	public static final String THINKTIME_BETWEEN_TESTSTEPS = "_thinkTime";

	public static final String MAX_ROWS = "maxRows";
	public static final String LOG_FILE_PATH = "logFilePath";
	public static final String SAVE_FILE = "saveFile";
	public static final String FOLLOW = "follow";
	public static final String ENABLED_IN_DIST_MODE = "enabledInDistMode";
	public static final String SUMMARY_ROWS = "summaryRows";
	public static final String APPEND_SAVE_FILE = "appendSaveFile";
	public static final String FORMAT_TIMESTAMPS = "formatTimestamps";
	public static final String ADD_HEADERS = "addHeaders";

	public static final String ADVANCED_MODE = "advancedMode";
	public static final String CONDITION = "condition";
	public static final String VALUE_NAME = "valueName";
	public static final String REVERSE_CONDITION = "reverseCondition";
	public static final String MIN = "min";
	public static final String MAX = "max";
	public static final String ENABLED = "enabled";
	
	
	private WsdlProject wsdlProject;	
	private CanvasItem sceneItem;
	private List<LoadTarget> targets;
	private List<LoadFlowContolItem> flowColtrols;	
	private List<LoadLoggingItem> loggingItems;
	
	public LoadUISceneImporter(WsdlProject wsdlProject, CanvasItem sceneItem, List<LoadTarget> targets, List<LoadFlowContolItem> flowColtrols, List<LoadLoggingItem> loggingItems) {
		super();
		this.wsdlProject = wsdlProject;		
		this.sceneItem = sceneItem;
		this.targets = targets;
		this.flowColtrols = flowColtrols;
		this.loggingItems = loggingItems;
	}	
	
	/**
	*
	* Resolve potential control flows connected to targets between initial generator and target
	*
	* @return true if no targets were found; false if the scene has no components
	*/
	public boolean resolveControlFlow() {
	
	   if (sceneItem.getComponents().isEmpty()) {
	       return false;
	   }								
	
	   boolean traced = false;
	   // Only the first connection leaving a generator starts the trace; other generators in the
	   // same scene are never traced from here.
	   for (Connection connection : sceneItem.getConnections()) {
	       if (!(connection.getOutputTerminal().getTerminalHolder() instanceof ComponentItem)) {
	           continue;
	       }
	
	       ComponentItem componentItem = (ComponentItem) connection.getOutputTerminal().getTerminalHolder();
	       if ("Generators".equalsIgnoreCase(componentItem.getCategory())) {
	           traceTargetChain(connection);
	           traced = true;
	           break;
	       }
	   }
	
	   if (!traced) {
	       if (sceneItem.getConnections().isEmpty()) {
	           log.error(String.format(messages.get("unableToLoadDisconnectedScene"), sceneItem.getLabel()));
	       } else {
	           // Reached when connections exist but none leaves a generator component.
	           log.error(String.format(messages.get("unable.to.find.initial.component"), sceneItem.getComponents().size(), sceneItem.getConnections().size()));
	       }
	   } else if ( targets.isEmpty() ){
	       log.error( messages.get("unable.to.load.targets"));
	   }
	    
	   // Note the inverted result: true means the trace produced no targets, false means at least
	   // one target was imported. An empty scene also returns false, before any connection is
	   // inspected.
	   return targets.isEmpty();
	}
	
	/**
	*
	* Trace all children (connections) going out of the given component.
	*
	* @param terminalComponent any valid component item
	*/
	private void traceChildByControl(ComponentItem terminalComponent) {
	// Scans every scene connection on each call, so tracing a component costs one pass over all
	// connections per child level.
	for (Connection childConnection : sceneItem.getConnections()) {
	    if (terminalComponent.getId().equals(childConnection.getOutputTerminal().getTerminalHolder().getId())) {
	       traceTargetChain(childConnection);
	    }
	}
	}
	
	/**
	*
	* Check traversal rule for all relevant connections and recognize and possible target object from given source control
	*
	* @param id        unique id of source / input control
	*
	* @param checkedControls collection of controls checked so far
	* @return target object having potential entry point to {@code id} control
	*/
	LoadTarget getFirstTargetInChain(String id, List<String> checkedControls) {
	
	   // The id is recorded before recursing so a cycle back to it is cut off by the indexOf check
	   // below; the caller's list is mutated and keeps growing across branches.
	   checkedControls.add(id);
	
	   LoadTarget loadTarget = getTargetById(id);
	   if (loadTarget != null) {
	       return loadTarget;
	   }
	
	   for (Connection connection : sceneItem.getConnections()) {
	       // Self-connections are skipped, and any input holder already in checkedControls is not
	       // revisited, which keeps the depth-first search finite on cyclic graphs.
	       if (connection.getOutputTerminal().getTerminalHolder().getId().equals(id)
	               && !connection.getInputTerminal().getTerminalHolder().getId().equals(id)
	               && checkedControls.indexOf(connection.getInputTerminal().getTerminalHolder().getId()) == -1) {
	           LoadTarget target = getFirstTargetInChain(connection.getInputTerminal().getTerminalHolder().getId(), checkedControls);
	           if (target != null) {
	               return target;
	           }
	       }
	  }
	
	  return null;
	}
	
	
	
	
	public static WsdlTestCase getWsdlTestCase( ComponentItemImpl soapuiRunner, WsdlProject project )
	{
		// createProperty is used instead of getProperty so the runner always has this property to
		// read, even on a scene saved without it.
		Property<WsdlTestCase> property = soapuiRunner.createProperty( READY_API_TEST_CASE, WsdlTestCase.class);		
		
		WsdlTestCase propertyTestCase = property.getValue();
		String testCaseId;
		if ( propertyTestCase != null )
		{
			testCaseId = propertyTestCase.getId();
		}
		else
		{
			// When the property holds no live test case, the stored config string is taken as the
			// test case id. This cast assumes every property returned here is a PropertyImpl.
			PropertyImpl<?> impl = (PropertyImpl<?>) property;
			testCaseId = impl.getConfigValue();
		}
		
		// Linear scan over all suites and cases; the first case whose id matches wins, and null is
		// returned when none match.
		for (WsdlTestSuite wsdlTestSuite : project.getTestSuiteList() )
		{
			for (WsdlTestCase wsdlTestCase : wsdlTestSuite.getTestCaseList() )
			{
				if ( wsdlTestCase.getId().equals( testCaseId ) )
				{
					return wsdlTestCase;
				}
			}
		}
		
		return null;
	}
	
	private void importConditionLogTable( ComponentItem conditionControl, Connection connection,  boolean trueCondition )
	{						
		// A logging item needs a target to attach to (the last one added), so nothing is imported
		// until at least one target exists.
		if ( targets.size() <= 0)
		{
			return;
		}
					
		TerminalHolder terminalHolder = connection.getInputTerminal().getTerminalHolder();
		if (terminalHolder instanceof ComponentItem) 
		{
			ComponentItem terminalComponent = (ComponentItem) terminalHolder;    
			// Only a Table Log in the Output category is imported; any other component on a
			// condition branch is ignored.
			if ( "Output".equalsIgnoreCase(terminalComponent.getCategory()) && terminalComponent.getType().equals("Table Log") ) 
			{				
				LoadLoggingItem loadLoggingItem = getLoadLoggingItem(conditionControl);
				
				LoadLoggingConditionalOutputItem outputItem;					
				if ( trueCondition )
				{					
					outputItem = loadLoggingItem.getTrueOutput();
				}
				else
				{
					outputItem = loadLoggingItem.getFalseOutput();
				}				
				
				outputItem.setAvailable( true );							
				// Each property is cast to a fixed type; a property missing from the component or
				// holding another type fails here with a null pointer or class cast error.
				outputItem.setMaxRows( (Long)terminalComponent.getProperty(MAX_ROWS).getValue() );
				outputItem.setLogFilePath( (String)terminalComponent.getProperty(LOG_FILE_PATH).getValue() );
				outputItem.setSaveFile( (Boolean)terminalComponent.getProperty(SAVE_FILE).getValue() );
				outputItem.setFollow( (Boolean)terminalComponent.getProperty(FOLLOW).getValue() );
				outputItem.setEnabledInDistMode( (Boolean)terminalComponent.getProperty(ENABLED_IN_DIST_MODE).getValue() );
				outputItem.setSummaryRows( (Long)terminalComponent.getProperty(SUMMARY_ROWS).getValue() ); 
				outputItem.setAppendSaveFile( (Boolean)terminalComponent.getProperty(APPEND_SAVE_FILE).getValue() );
				outputItem.setFormatTimestamps( (Boolean)terminalComponent.getProperty(FORMAT_TIMESTAMPS).getValue() );
				outputItem.setAddHeaders( (Boolean)terminalComponent.getProperty(ADD_HEADERS).getValue() );
				outputItem.setComponentId( terminalComponent.getId() );				
				// The same logging item serves both the true and false branches, so it is added
				// only once even when both outputs lead to a Table Log.
				if ( !loggingItems.contains( loadLoggingItem ) )
				{
					loggingItems.add( loadLoggingItem );
				}
			}
		}
	
	}
	
	/**
	 * Returns the existing item for this condition control, or builds a new one that is not yet in
	 * loggingItems; the caller decides whether to add it.
	 */
	private LoadLoggingItem getLoadLoggingItem(ComponentItem conditionControl)
	{				
		for ( LoadLoggingItem loadLoggingItem : loggingItems )
		{
			if ( conditionControl.getId().equals( loadLoggingItem.getComponentId() ) )
			{
				return loadLoggingItem;
			}
		}					
				
		LoadLoggingItemImpl loadLoggingItem = new LoadLoggingItemImpl();		
		// Binds the condition to the most recently imported target, which is the runner reached
		// just before this condition in trace order.
		loadLoggingItem.setTarget( targets.get( targets.size() - 1 ) );
		loadLoggingItem.setValueName( (String)conditionControl.getProperty( VALUE_NAME ).getValue() );
		loadLoggingItem.setReverseCondition( (Boolean)conditionControl.getProperty( REVERSE_CONDITION ).getValue() );
		loadLoggingItem.setMin( (Long)conditionControl.getProperty( MIN ).getValue() );
		loadLoggingItem.setMax( (Long)conditionControl.getProperty( MAX ).getValue() );
		loadLoggingItem.setEnabled( (Boolean)conditionControl.getProperty( ENABLED ).getValue() );
		loadLoggingItem.setScriptMode( (Boolean)conditionControl.getProperty( ADVANCED_MODE ).getValue() );
		loadLoggingItem.setCustomScript( (String)conditionControl.getProperty( CONDITION ).getValue() );
		loadLoggingItem.setComponentId( conditionControl.getId() );
		
		return loadLoggingItem;
	}
	
	/**
	*
	* Follow current control's traversal on chain of components on scene, starting as initial generator.
	* It's needed to determine validity of loop control (when one is found) or generate new target
	*
	* @param connection reference to an connection for the upcoming control
	*/
	private void traceTargetChain(Connection connection) {
		if(connection == null)
			return;
	
		TerminalHolder terminalHolder = connection.getInputTerminal().getTerminalHolder();
	
		// Stops re-entry into a component already imported as a target or flow control, so
		// converging branches and loop back-edges do not trace it twice or loop forever.
		if (isControlTraced(terminalHolder.getId())) {
			return;
		}
	
		if (terminalHolder instanceof ComponentItem) {
			ComponentItem terminalComponent = (ComponentItem) terminalHolder;    
			if ("Flow".equalsIgnoreCase(terminalComponent.getCategory())) {
			   if (terminalComponent.getType().equals("Condition")) 
			   {				   					
				   Connection childConnection;
				   childConnection = getConnectionForOutputTerminal(sceneItem, terminalComponent.getTerminalByName("trueOutput"));
				   if ( childConnection != null )
				   {
					   importConditionLogTable( terminalComponent, childConnection, true );
				   }
				   
				   childConnection = getConnectionForOutputTerminal(sceneItem, terminalComponent.getTerminalByName("falseOutput"));
				   if ( childConnection != null )
				   {
					   importConditionLogTable( terminalComponent, childConnection, false );
				   }
				   
				   // Condition branches are not traced further: only Table Log children are
				   // imported and the subtree below a condition is skipped.
				   return;
				   
			   } 
			   else if (terminalComponent.getType().equals("Loop")) 
			   {						
					LoadFlowContolItem loadFlowControl = getFlowControlById(terminalComponent.getId());
					// Assumes any flow control stored under a Loop component's id is a loop item.
					LoadLoopFlowControlItem flowControlIItem = (LoadLoopFlowControlItem)loadFlowControl;
					
					if ( flowControlIItem == null )
					{
						flowControlIItem = new LoadLoopFlowControlItem(terminalComponent.getId());
						flowControlIItem.setIterationCount( (Long)terminalComponent.getProperty("iterations").getValue()  );
						flowControlIItem.setDisplayedIterationCount((Long) terminalComponent.getProperty("displayedIterations").getValue());
						// The loop item is registered before its loop branch is traced, so when
						// that branch leads back to this component, isControlTraced stops the
						// recursion.
						flowColtrols.add(flowControlIItem);
					}
			   	   
				   boolean connectionTraced = false;       
				   
				   Connection loopConnection = getConnectionForOutputTerminal(sceneItem, terminalComponent.getTerminalByName("loop"));
				   traceTargetChain(loopConnection);
				   
				   Connection exitConnection = getConnectionForOutputTerminal(sceneItem, terminalComponent.getTerminalByName("exit"));
				   if ( exitConnection != null)
				   {
					   traceTargetChain(exitConnection);
				   }
				   
				   // Runs after both branches are traced, because the loop's start and end targets
				   // must already be in the target list to be found.
				   LoadTarget sourceTarget = getLastTargetInLoopChain(terminalComponent, null, loopConnection);				   
				   if(sourceTarget != null) {
				       LoadTarget destTarget = getFirstTargetInLoopChain(loopConnection);
				       if (sourceTarget == null || destTarget == null) {
				           connectionTraced = false;
				       } else {                    
				           flowControlIItem.setFinalTarget(destTarget);
				           flowControlIItem.setInitialTarget(sourceTarget);
				           connectionTraced = true;
				       }
				   }
				   
				   if (!connectionTraced) {
				       log.error(messages.get("InvalidLoop"));
				       // A loop without both a start and an end target is dropped from the flow
				       // controls, but targets imported inside its branches remain.
				       flowColtrols.remove(flowControlIItem);
				   }
			   } 
			} else if ("Runners".equalsIgnoreCase(terminalComponent.getCategory())) {			
				if ( terminalComponent instanceof ComponentItemImpl)
				{
					// The component type is trimmed before it is compared with both runner names;
					// other runner types are accepted but produce no target.
					if ( LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName().equals( terminalComponent.getType().trim() ) || LoadUIComponents.SOAPUI_RUNNER.getName().equals( terminalComponent.getType().trim() ))
					{					
						ComponentItemImpl soapuiRunner = (ComponentItemImpl) terminalComponent;					
						
						WsdlTestCase testCase = getWsdlTestCase( soapuiRunner, wsdlProject );
						
						// no stored test case found: fall back to the first test case of the first suite
						if ( testCase == null )
						{
							List<WsdlTestSuite> testSuites = wsdlProject.getTestSuiteList();
							if ( !testSuites.isEmpty() )
							{
								List<WsdlTestCase> children = testSuites.get( 0 ).getTestCaseList();
								if ( !children.isEmpty() )
								{
									testCase = children.get( 0 );
									// The fallback choice is written back into the runner's
									// property, so later reads of this component see the same test
									// case.
									soapuiRunner.getProperty( READY_API_TEST_CASE ).setValue( testCase );
								}
							}
						}
						
						if (testCase == null) {
							log.error(messages.get("unable.to.find.a.stored.testcase.a.target.will.be.removed.from.the.project"));
						} else {
							TestCaseLoadTarget loadTarget =  new TestCaseLoadTarget( testCase, sceneItem.getId(), terminalComponent.getId());
							@SuppressWarnings("unchecked")
							Property<Long> timeProperty = (Property<Long>) soapuiRunner.getProperty( THINKTIME_BETWEEN_TESTSTEPS );					
							// The think time property is read without a null check; a runner
							// lacking it fails here.
							loadTarget.setThinkTime(timeProperty.getValue());
							targets.add(loadTarget);
						}					
						
					}
				}
			} else if ("Generators".equalsIgnoreCase(terminalComponent.getCategory())) {
			    // Reaching a generator again ends this branch, which stops cycles that return to
			    // the start of the scene.
			    return;
			} else {
				// unsupported component type stops the traversal
				throw new UnsupportedOperationException(String.format(messages.get("initial.type.ia.not.supported.s"), terminalComponent.getType()));
			}
	
	
			// Runners, and loops whose own branches were traced above, continue to every
			// connection that leaves them.
			traceChildByControl(terminalComponent);
		} else  {
			throw new UnsupportedOperationException(messages.get("initial.object.in.chain"));
		}
	}
	
	/**
	*
	* A end point could be assumed to be last control until next loop control (non-scoped to 'loop' flow controller)
	*
	* @param loop loop flow control used as reference
	*
	* @param lastFoundTarget last target found
	*
	* @param connection of upcoming chain of targets
	*
	* @return a end point target entry point of the chain
	*/
	private LoadTarget getLastTargetInLoopChain(ComponentItem loop, LoadTarget lastFoundTarget, Connection connection) {
	
	   if(connection == null)
	       return null;
	
	   Terminal terminal = connection.getInputTerminal();
	   if(terminal == null)
	       return null;
	
	   TerminalHolder terminalHolder = terminal.getTerminalHolder();
	
	   if (terminalHolder instanceof ComponentItem) {
	           ComponentItem terminalComponent = (ComponentItem) terminalHolder;
			
	           // Reaching a generator or this same loop marks the end of the loop body, so the
	           // last runner seen on the path becomes the loop's end target.
	           if ("Generators".equalsIgnoreCase(terminalComponent.getCategory())) {
	               return lastFoundTarget;
	           }
	
	           if (terminalComponent.getType().equals("Loop")) {
	
	               if (loop.getId().equals(terminalComponent.getId())) {
	                   return lastFoundTarget;
	               } else {
	                   Connection exitConnection = getConnectionForOutputTerminal(sceneItem, terminalComponent.getTerminalByName("exit"));                 
	                   // A nested loop keeps the running result and follows only its exit, so
	                   // runners inside the nested body are never reported as the end.
	                   return getLastTargetInLoopChain(loop, lastFoundTarget, exitConnection);
	               }
	
	           } else {
	               if ("Runners".equalsIgnoreCase(terminalComponent.getCategory()) ) {
	                   // lastFoundTarget is overwritten only by runners; a runner with no imported
	                   // target sets it back to null.
	                   lastFoundTarget = getTargetById( terminalComponent.getId() );
	               }
	
	               for (Connection childConnection : sceneItem.getConnections()) {
	                   if (terminalComponent.getId().equals(childConnection.getOutputTerminal().getTerminalHolder().getId())) {
	                       // Children are tried in connection order and the first non-null result
	                       // wins, so when the body branches only one path decides the end target.
	                       LoadTarget loadTarget = getLastTargetInLoopChain(loop, lastFoundTarget, childConnection);
	                       if (loadTarget != null) {
	                           return loadTarget;
	                       }
	                   }
	               }
	           }
	   } else {        
	           return null;
	   }
	
	   return null;
	}
	
	/**
	*
	* Find the first target reached through the given connection, following nested loop controls.
	*
	* @param connection any relevant connection having a traversal entry point
	*
	* @return the first target of the chain, or null if none is found
	*/
	private LoadTarget getFirstTargetInLoopChain(Connection connection) {
	
	   if(connection == null)
	       return null;
	
	   Terminal terminal = connection.getInputTerminal();
	   if(terminal == null)
	       return null;
	
	   TerminalHolder terminalHolder = terminal.getTerminalHolder();
	   if(terminalHolder == null)
	       return null;
	
	   if (terminalHolder instanceof ComponentItem) {
	       if(((ComponentItem)terminalHolder).getType().equalsIgnoreCase("loop")){
	           // Nested loops are stepped into through their loop output until a non-loop
	           // component is reached.
	           return getFirstTargetInLoopChain(getConnectionForOutputTerminal(sceneItem, ((ComponentItem)terminalHolder).getTerminalByName("loop")));
	       } else {
	           if (targets.size() == 0)
	               return null;
	
	           LoadTarget target = getTargetById( terminalHolder.getId() );
	
	           // in case we have target as direct continuation of generator => we take the first one
	           if (target == null && terminalHolder instanceof ComponentItem &&
	                   "Generators".equalsIgnoreCase(((ComponentItem)terminalHolder).getCategory())) {
	               // Example: with targets [A, B], a loop whose body goes straight to a generator
	               // reports A as its first target.
	               target = targets.get(0);
	           }
	           return target;
	           }
	   } else {
	       return null;
	   }
	}
	
	/**
	*
	* Traversal on chain of components could branch in case of the condition control (or parallel controls). So once
	* we have traced this control, in case any other branch arrives at the same control we do NOT traverse its subtree again.
	*
	* @param controlId unique identifier of control to be analyzed
	*
	* @return true if the control was already imported as a flow control or a target
	*/
	private boolean isControlTraced(String controlId) {
	
	   if (getFlowControlById(controlId) != null || getTargetById(controlId) != null) {
	       return true;
	   }
	
	   return false;
	}
	
	
	/**
	*
	* Get a reference of flow control imported by id as param {@code controlId}
	* @param controlId    unique identifier of control to be retrieved
	* @return a reference of a control object already imported
	*/
	LoadFlowContolItem getFlowControlById(String controlId) {
	   for (LoadFlowContolItem flowControl : flowColtrols) {
	       if (flowControl.getId().equals(controlId)) {
	           return flowControl;
	       }
	   }
	   return null;
	}
	
	/**
	*
	* Get a reference of target object imported by id as param {@code controlId}
	*
	* @param controlId    unique identifier of control to be retrieved
	* @return a reference of a target object already imported
	*/
	LoadTarget getTargetById(String controlId) {
	   for (LoadTarget target : targets) {
	       if (target.getId().equals(controlId)) {
	           return target;
	       }
	   }
	   return null;
	}
	
	private Connection getConnectionForOutputTerminal(CanvasItem sceneItem, Terminal terminal)
	{
	   for (Connection childConnection : sceneItem.getConnections() )
	   {
		   Terminal outputTerminal = childConnection.getOutputTerminal();					
		   if (outputTerminal != null )
		   {					
			   // Matches on terminal id and returns the first connection found, so when one output
			   // feeds several connections only one is followed. A null terminal argument fails
			   // here with a null pointer.
			   if ( terminal.getId().equals(outputTerminal.getId()) )
			   {							
				   return childConnection;
			   }
		   }				
	   }
	   
	   return null;
	}

}
