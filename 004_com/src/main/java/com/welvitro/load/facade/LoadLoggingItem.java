/*
 * Logging rule on a load target: a value name, min and max bounds, an optional custom script, and
 * a true and a false output.
 */
package com.welvitro.load.facade;

public interface LoadLoggingItem extends ComponentReferencer {
	LoadTarget getTarget();

	/**
	 * Only the true output has a setter here; the false output can only be read through this
	 * interface.
	 */
	LoadLoggingConditionalOutputItem getTrueOutput();

	LoadLoggingConditionalOutputItem getFalseOutput();

	void setTrueOutput(LoadLoggingConditionalOutputItem trueOutput);

	String getValueName();

	void setValueName(String valueName);

	long getMin();

	void setMin(long min);

	long getMax();

	void setMax(long max);

	boolean getEnabled();

	void setEnabled(boolean enabled);

	String getCustomScript();

	void setCustomScript(String customScript);

	boolean getScriptMode();

	void setScriptMode(boolean scriptMode);

	boolean getReverseCondition();

	void setReverseCondition(boolean reverseCondition);
}
