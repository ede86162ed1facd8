/*
 * Rebuilds a nested workflow blueprint from a flat, ordered list of load targets, flow-control
 * items that each span from an initial to a final target, and logging items tied to targets.
 * generateWorkflowBlueprints repeatedly takes the head of a private working copy of the target
 * list and chains each resulting builder as a child of the previous one. Targets leave that copy
 * when createBuilderForTargetIgnoringLoops turns them into test-case runner builders, and that
 * removal is what lets the while loops progress. Loops become LOOP components whose sub-chains
 * hold nested loops and the targets they span, and logging items add a condition component with
 * table-log outputs.
 */
package com.welvitro.load.impl.conversion;

import com.eviware.loadui.api.model.ComponentBlueprint;
import com.eviware.loadui.impl.projects.ComponentBuilder;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.load.facade.ComponentReferencer;
import com.welvitro.load.facade.LoadFlowContolItem;
import com.welvitro.load.facade.LoadLoggingConditionalOutputItem;
import com.welvitro.load.facade.LoadLoggingItem;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;

import java.util.ArrayList;
import java.util.List;

/***
 * This class is used to recreate the tree structure of the LoadUI target components from the flat list of LoadUI Load Test target
 * in the ReadyAPI Load Test project.
 */
public class LoopDescriptorConstuctor
{
	private final static MessageSupport messages = MessageSupport.getMessages( LoopDescriptorConstuctor.class );
	private final static String LOAD_TARGET_NOT_SUPPORTED_YET_S = messages.get("loadtarget.not.supported.yet.s");
	private List<LoadTarget> loadTargets;
	private List<LoadFlowContolItem> flowContols;
	private List<LoadLoggingItem> loggingItems;
	
	/***
	 * ComponentReferencer implementation that is going to be used for all logging and condition outputs.
	 */
	private ComponentReferencer loggingSingletonComponentReferencer;
	
	public LoopDescriptorConstuctor(List<LoadTarget> loadTargets, List<LoadFlowContolItem> flowContols, List<LoadLoggingItem> loggingItems)
	{
		this.loggingItems = loggingItems;
		// The copy is the working queue that targets are removed from as they are converted, while
		// the caller's list itself is not modified.
		this.loadTargets = new ArrayList<LoadTarget>(loadTargets);
		this.flowContols = flowContols;
		// createOutputBuilder is reached only for a target that has a logging item, which requires
		// this list to be non-empty, so it does not see this field unset.
		if (loggingItems.size() > 0) //there are some logging items which need componentReferencer lives throu entire workflow
		{
			// One referencer is shared by every table-log output, so all of them refer to a single
			// component id, namely the first one recorded in createOutputBuilder.
			loggingSingletonComponentReferencer = new ComponentReferencer()
			{
				public String componentId = null;
				@Override
				public String getComponentId()
				{
					return componentId;
				}
				@Override
				public void setComponentId( String componentId )
				{
					this.componentId = componentId;
				}
				
			};
		}
	}
	
	/***
	 * Generate ComponentBlueprint for the whole Load Test workflow
	 */
	public ComponentBlueprint generateWorkflowBlueprints()
	{
		// An empty target list gives null rather than an empty blueprint.
		if (loadTargets.isEmpty()) return null;
		
		ComponentBuilder rootBuilder = null;
		ComponentBuilder lastBuilder = null;
		
		// Nothing in this loop shrinks the list itself; it relies on generateBuilderForTarget
		// removing converted targets from the working list.
		while (loadTargets.size() > 0)
		{
			ComponentBuilder aBuilder = generateBuilderForTarget(loadTargets.get(0));
			
			// Builders form a linear chain: the new builder's component becomes a child of the
			// previous one, and the first builder is kept as the root that is returned.
			if (lastBuilder != null)
				lastBuilder.child(aBuilder.build());
			
			lastBuilder = aBuilder;
			if (rootBuilder == null)
				rootBuilder = aBuilder;
		}
		
		return rootBuilder != null ? rootBuilder.build() : null;
	}
	
	private ComponentBuilder generateBuilderForTarget(LoadTarget loadTarget)
	{
		ComponentBuilder aBuilder = null;
		
		// See if this load target ends flow control, detect the top one == with tall targets.
		List<LoadFlowContolItem> loadFlowControlIItems = getFlowControlsEndedThisTarget(loadTarget);
		
		// A flow control counts only when its initial target is still in the working list; if none
		// qualifies, the target is treated as a plain test case.
		LoadFlowContolItem topFlowControl = getTopFlowControlItem(loadFlowControlIItems);
		
		if (topFlowControl != null)
		{
			aBuilder = createFlowBuilder(loadFlowControlIItems, topFlowControl);
		}
		else
		{
			// Only test-case targets are supported, and any other kind raises
			// UnsupportedOperationException with the localized message.
			if (loadTarget instanceof TestCaseLoadTarget)
			{
				aBuilder = createBuilderForTargetIgnoringLoops((TestCaseLoadTarget)loadTarget);
			}
			else
			{
				throw new UnsupportedOperationException(String.format(LOAD_TARGET_NOT_SUPPORTED_YET_S, loadTarget));
			}
		}
		
		return aBuilder;
	}
	
	private ComponentBuilder createOutputBuilder(LoadLoggingConditionalOutputItem loggingConditionalOutputItem)
	{
		// The first output processed fixes the shared referencer's id, and ids of later outputs
		// are not applied to it.
		if (loggingSingletonComponentReferencer.getComponentId() == null)
			loggingSingletonComponentReferencer.setComponentId(loggingConditionalOutputItem.getComponentId());
		
		// Maps the output item's settings one to one onto TABLE_LOG properties.
		ComponentBuilder conditionBuilder = ComponentBuilder.create().type(LoadUIComponents.TABLE_LOG).
				property("maxRows", Long.class, loggingConditionalOutputItem.getMaxRows()).
				property("logFilePath", String.class, loggingConditionalOutputItem.getLogFilePath()).
				property("saveFile", Boolean.class, loggingConditionalOutputItem.isSaveFile()).
				property("follow", Boolean.class, loggingConditionalOutputItem.isFollow()).
				property("enabledInDistMode", Boolean.class, loggingConditionalOutputItem.isEnabledInDistMode()).
				property("summaryRows", Long.class, loggingConditionalOutputItem.getSummaryRows()).
				property("appendSaveFile", Boolean.class, loggingConditionalOutputItem.isAppendSaveFile()).
				property("formatTimestamps", Boolean.class, loggingConditionalOutputItem.isFormatTimestamps()).
				property("addHeaders", Boolean.class, loggingConditionalOutputItem.isAddHeaders()).
				useComponentReferencer(loggingSingletonComponentReferencer);
		
		return conditionBuilder;
	}
	
	
	
	/***
	 * Creates ConditionBuilder from the loggingItem
	 * loadui.component.attribute.condition.valueName=statistic
	 * loadui.component.attribute.condition.reverseCondition=false
	 * loadui.component.attribute.condition.min=25
	 * loadui.component.attribute.condition.max=35
	 * loadui.component.attribute.condition.enabled=true
	 * loadui.component.attribute.condition.advancedMode=false
	 * loadui.component.attribute.condition.condition=//Some String
	 */
	private ComponentBuilder createConditionBuilder(LoadLoggingItem loggingItem)
	{
		// Script mode becomes advancedMode and the custom script becomes the condition text, while
		// the logging item itself serves as the component referencer.
		ComponentBuilder conditionBuilder = ComponentBuilder.create().type(LoadUIComponents.CONDITION).
				property("valueName", String.class, loggingItem.getValueName()).
				property("reverseCondition", Boolean.class, loggingItem.getReverseCondition()).
				property("min", Long.class, loggingItem.getMin()).
				property("max", Long.class, loggingItem.getMax()).
				property("enabled", Boolean.class, loggingItem.getEnabled()).
				property("advancedMode", Boolean.class, loggingItem.getScriptMode()).
				property("condition", String.class, loggingItem.getCustomScript()).
				useComponentReferencer(loggingItem);
		return conditionBuilder;
	}
	
	private LoadLoggingItem getLoggingItemOfTheTarget(LoadTarget loadTarget)
	{
		for (LoadLoggingItem loggingItem : loggingItems)
		{
			// Matching is by id rather than identity, and the first matching logging item is
			// returned, or null when the target has none.
			if (loadTarget.getId().equals(loggingItem.getTarget().getId()))
				return loggingItem;
		}
		
		return null;
	}
	
	/***
	 * For input loadTarget returns the list of all the flow controls that ends on this target
	 */
	private List<LoadFlowContolItem> getFlowControlsEndedThisTarget(LoadTarget loadTarget)
	{
		List<LoadFlowContolItem> flowControls = new ArrayList<LoadFlowContolItem>();
		
		for (LoadFlowContolItem loadFlowContolItem: flowContols)
		{
			// A null target matches controls that have no final target; otherwise equals decides.
			if ((loadFlowContolItem.getFinalTarget() == null && loadTarget == null) || (loadTarget != null && loadTarget.equals(loadFlowContolItem.getFinalTarget())))
			{
				flowControls.add(loadFlowContolItem);
			}
		}
		
		return flowControls;
	}
	
	/***
	 * From the input list of flow controls returns top most flow control item based on initial target position in the workflow
	 */
	private LoadFlowContolItem getTopFlowControlItem(List<LoadFlowContolItem> loadFlowContolItems)
	{
		// Starting at -1 means controls whose initial target is no longer in the working list
		// (indexOf gives -1) are never chosen. For example, initial targets at indexes 1 and 3
		// pick the one at 3, and on a tie the earlier control wins because the test is strict.
		int itemIndex = -1;
		LoadFlowContolItem topFlowControl = null;
		
		for (LoadFlowContolItem loadFlowControl : loadFlowContolItems)
		{
			int currentIndex = loadTargets.indexOf(loadFlowControl.getInitialTarget());
			
			if ( currentIndex > itemIndex)
			{
				itemIndex = currentIndex;
				topFlowControl = loadFlowControl;
			}
		}
		
		return topFlowControl;
	}
	
	private ComponentBuilder createBuilderForTargetIgnoringLoops(LoadTarget loadTarget)
	{
		if( loadTarget instanceof TestCaseLoadTarget )
		{
			TestCaseLoadTarget target = (TestCaseLoadTarget)loadTarget;
			// Removing the target here is what advances every loop over the working list.
			loadTargets.remove(target);
			
			ComponentBuilder componentBuilder = ComponentBuilder.create().type( LoadUIComponents.READYAPI_TESTCASE_RUNNER )
					.property( "ReadyApiTestCase", WsdlTestCase.class,
							target.getTestCase() )
					.property( "_thinkTime", Long.class, target.getThinkTime() )
					.useComponentReferencer( target )
					.nameComponent( target.getName() );
			
			LoadLoggingItem loggingItem = getLoggingItemOfTheTarget(loadTarget);
			
			if (loggingItem != null)
			{
				// The condition is built lazily so that the true and false outputs hang off one
				// shared condition component.
				ComponentBuilder conditionBuilder =null;
				
				if( loggingItem.getTrueOutput().getAvailable() )
				{
					conditionBuilder = createConditionBuilder(loggingItem);
					conditionBuilder.child(createOutputBuilder(loggingItem.getTrueOutput()).build());
				}
				
				if( loggingItem.getFalseOutput().getAvailable() )
				{
					if( conditionBuilder == null )
						conditionBuilder = createConditionBuilder(loggingItem);
					
					conditionBuilder.child(createOutputBuilder(loggingItem.getFalseOutput()).build());
				}
				
				// When neither output is available, no condition is attached to the runner.
				if (conditionBuilder != null)
					componentBuilder.outputChain(conditionBuilder.build());
			}
			return componentBuilder;
		}
		
		// Non-test-case targets yield null.
		return null;
	}
	
	/**
	 * create the appropriate flow builder from the input item, input list should be a direct children of this item
	 */
	private ComponentBuilder createFlowBuilder(List<LoadFlowContolItem> flowContols, LoadFlowContolItem topFlowControl)
	{
		if (flowContols == null || topFlowControl == null)
			return null;
		
		// The list is the one built by getFlowControlsEndedThisTarget, so this removal only
		// shrinks that local list and leaves the constructor's flow controls intact.
		flowContols.remove(topFlowControl);
		
		if (topFlowControl instanceof LoadLoopFlowControlItem)
		{
			LoadLoopFlowControlItem loopFlowContolIItem = (LoadLoopFlowControlItem)topFlowControl;
			ComponentBuilder aBuilder = ComponentBuilder.create()
			        .type(LoadUIComponents.LOOP)
		            .property("iterations", Long.class, loopFlowContolIItem.getIterationCount())
		            .property("displayedIterations", Long.class, loopFlowContolIItem.getDisplayedIterationCount())
		            .useComponentReferencer(loopFlowContolIItem);
			
			
			if (flowContols.size() != 0) // There are more nested flow controls
			{
				// Each recursive call removes its own top item from this same list, so the
				// remaining nested controls are consumed one by one, each becoming a sub-chain of
				// this loop.
				while (flowContols.size() > 0)
				{
					List<LoadFlowContolItem> subFlowControlItems = flowContols;
					LoadFlowContolItem subTopFlowControl = getTopFlowControlItem(subFlowControlItems);
					ComponentBuilder subBuilder = createFlowBuilder(subFlowControlItems, subTopFlowControl);
					aBuilder.subChain(subBuilder.build());
				}
				
			}
			else if ((loadTargets).size() > 0 && loadTargets.get(0) == loopFlowContolIItem.getFinalTarget())
			{
				// With no nested controls, when the next target is the loop's final target, it
				// becomes the first sub-chain entry and is removed from the working list.
				aBuilder.subChain(createBuilderForTargetIgnoringLoops(loopFlowContolIItem.getFinalTarget()).build());
			}
			
			// If the initial target has already been consumed, the loop has nothing more to span.
			if (loadTargets.indexOf(loopFlowContolIItem.getInitialTarget()) < 0) // No more
				return aBuilder;
			
			// Targets are taken from the front and added as sub-chains, recursing through
			// generateBuilderForTarget so that inner loops nest, until the initial target itself
			// has been added.
			while (loadTargets.size() > 0)
			{
				LoadTarget loadTarget = loadTargets.get(0);
				
				aBuilder .subChain (generateBuilderForTarget(loadTarget).build());
				
				if (loopFlowContolIItem.getInitialTarget().equals(loadTarget))
				{
					break;
				}
			}
			
			return aBuilder;
		}
		
		// Flow controls other than loops yield null.
		return null;
	}
}
