package com.welvitro.load.facade.impl.flow;

import com.welvitro.load.facade.LoadFlowContolItem;
import com.welvitro.load.facade.LoadTarget;

/**
 * A loop over the targets from the initial to the final one, run iterationCount times. Its id is
 * the id of the loop component it is written to (empty until the scene has been built). The
 * displayed count is what the editor shows; a disabled loop is kept but not run.
 */
public class LoadLoopFlowControlItem implements LoadFlowContolItem {
	/**
	 * Also serves as the id, so setComponentId changes what getId returns.
	 */
	private String componentId;
	private LoadTarget initialTarget;
	private LoadTarget finalTarget;
	/**
	 * Both counts start at 1 and are kept apart. The one that runs and the one the editor shows
	 * are not synchronised here.
	 */
	private long iterationCount = 1;
	private long displayedIterationCount = 1;
	/**
	 * A disabled loop keeps its targets and counts.
	 */
	private boolean disabled = false;

	public LoadLoopFlowControlItem( String componentId ) {
		this.componentId = componentId;
	}

	@Override
	public String getId() {
		return componentId;
	}

	@Override
	public String getComponentId() {
		return componentId;
	}

	@Override
	public void setComponentId( String componentId ) {
		this.componentId = componentId;
	}

	@Override
	public LoadTarget getInitialTarget() {
		return initialTarget;
	}

	public void setInitialTarget( LoadTarget initialTarget ) {
		this.initialTarget = initialTarget;
	}

	@Override
	public LoadTarget getFinalTarget() {
		return finalTarget;
	}

	public void setFinalTarget( LoadTarget finalTarget ) {
		this.finalTarget = finalTarget;
	}

	public long getIterationCount() {
		return iterationCount;
	}

	public void setIterationCount( long iterationCount ) {
		this.iterationCount = iterationCount;
	}

	public long getDisplayedIterationCount() {
		return displayedIterationCount;
	}

	public void setDisplayedIterationCount( long displayedIterationCount ) {
		this.displayedIterationCount = displayedIterationCount;
	}

	public boolean getDisabled() {
		return disabled;
	}

	public void setDisabled( boolean disabled ) {
		this.disabled = disabled;
	}
}
