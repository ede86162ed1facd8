package com.eviware.loadui.api.events;

/**
 * Tells that an action, named by the key, was triggered on the source (e.g. "START", "STOP").
 */
public class ActionEvent extends BaseEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The key names the action, e.g. "START", and is what getKey() returns.
	 */
	public ActionEvent( Object source, String key )
	{
		super( source, key );
	}
}
