package com.eviware.loadui.api.traits;

/**
 * An object holding resources that must be freed when it is no longer used.
 */
public interface Releasable
{
	/**
	 * Frees the held resources; do not use the object afterwards.
	 */
	void release();
}
