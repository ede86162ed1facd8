/*
 * Keeps the settings of one logging condition and its two outputs as plain fields, and evaluates
 * nothing itself. Each new item gets its own pair of fresh output objects with default settings.
 * The true output can be replaced through its setter, while the false output is fixed for the
 * item's life, so the false branch is changed only by editing the object getFalseOutput returns.
 */
package com.welvitro.load.facade.impl.logging;

import com.welvitro.load.facade.LoadLoggingConditionalOutputItem;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadLoggingItem;

/**
 * A logging condition after a target: a value of the target's results is checked against min
 * and max (or by a custom script in script mode, optionally reversed), and the rows go to the
 * true or the false output. Its component id is the condition component's.
 */
public class LoadLoggingItemImpl implements LoadLoggingItem {
	private String componentId;
	private LoadTarget target;
	/**
	 * Not final, so setTrueOutput may swap in another object, after which earlier references to
	 * the old output no longer affect this item. A null passed there is stored as given.
	 */
	private LoadLoggingConditionalOutputItem trueOutput = new LoadLoggingConditionalOutputItemImpl();
	/**
	 * Final with no setter, so callers edit the object returned by getFalseOutput in place.
	 */
	private final LoadLoggingConditionalOutputItem falseOutput = new LoadLoggingConditionalOutputItemImpl();
	private String valueName = "";
	/**
	 * min and max both start at 0 and are stored as given, and nothing checks that min is not
	 * above max.
	 */
	private long min = 0;
	private long max = 0;
	/**
	 * enabled starts true, scriptMode and reverseCondition start false, and customScript and
	 * valueName start empty.
	 */
	private boolean enabled = true;
	private String customScript = "";
	private boolean scriptMode = false;
	private boolean reverseCondition = false;

	@Override
	public String getComponentId() {
		return componentId;
	}

	@Override
	public void setComponentId( String componentId ) {
		this.componentId = componentId;
	}

	@Override
	public LoadTarget getTarget() {
		return target;
	}

	public void setTarget( LoadTarget target ) {
		this.target = target;
	}

	@Override
	public LoadLoggingConditionalOutputItem getTrueOutput() {
		return trueOutput;
	}

	@Override
	public void setTrueOutput( LoadLoggingConditionalOutputItem trueOutput ) {
		this.trueOutput = trueOutput;
	}

	@Override
	public LoadLoggingConditionalOutputItem getFalseOutput() {
		return falseOutput;
	}

	@Override
	public String getValueName() {
		return valueName;
	}

	@Override
	public void setValueName( String valueName ) {
		this.valueName = valueName;
	}

	@Override
	public long getMin() {
		return min;
	}

	@Override
	public void setMin( long min ) {
		this.min = min;
	}

	@Override
	public long getMax() {
		return max;
	}

	@Override
	public void setMax( long max ) {
		this.max = max;
	}

	@Override
	public boolean getEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}

	@Override
	public String getCustomScript() {
		return customScript;
	}

	@Override
	public void setCustomScript( String customScript ) {
		this.customScript = customScript;
	}

	@Override
	public boolean getScriptMode() {
		return scriptMode;
	}

	@Override
	public void setScriptMode( boolean scriptMode ) {
		this.scriptMode = scriptMode;
	}

	@Override
	public boolean getReverseCondition() {
		return reverseCondition;
	}

	@Override
	public void setReverseCondition( boolean reverseCondition ) {
		this.reverseCondition = reverseCondition;
	}
}
