package com.eviware.loadui.api.assertion;

/**
 * A condition a value must meet for an assertion to pass.
 */
public interface Constraint<T>
{
	/**
	 * True when the value meets the condition; each false is a violation for the Tolerance to
	 * count.
	 */
	boolean validate( T value );
}
