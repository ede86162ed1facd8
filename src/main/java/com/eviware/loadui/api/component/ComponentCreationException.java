package com.eviware.loadui.api.component;

/**
 * Thrown when a component behaviour cannot be created.
 */
public class ComponentCreationException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Takes only a message, so the cause of a failed creation is not kept.
	 */
	public ComponentCreationException( String message )
	{
		super( message );
	}

}
