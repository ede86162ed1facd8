package com.eviware.loadui.api.limitation;

/**
 * Enforces one licensed limit of a run (e.g. the number of virtual users or the run time).
 */
public interface Limitator
{
	/**
	 * Whether the given usage would break the limit.
	 */
	boolean wouldViolate( Number usage );

	/**
	 * Tells the user that the usage breaks the limit.
	 */
	void notifyUser( Number usage );

	/**
	 * As {@link #notifyUser(Number)}; notices with the same id are shown once.
	 */
	void notifyUser( Number usage, String someUniqueId );

	/**
	 * Text telling how the given usage breaks the limit, worded for the user.
	 */
	String getViolationMessage( Number usage );
}
