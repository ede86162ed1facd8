package com.eviware.loadui.api.events.notify.assertion;

/**
 * Tells that an assertion of a canvas was changed.
 */
public class AssertionChangeNotification extends AbstractAssertionNotification
{
	/**
	 * Argument order is assertion, then canvas, then project.
	 */
	public AssertionChangeNotification( String assertionId, String canvasId, String projectId )
	{
		super( assertionId, canvasId, projectId );
	}
}
