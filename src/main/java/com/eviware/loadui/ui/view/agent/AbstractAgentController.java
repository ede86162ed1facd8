package com.eviware.loadui.ui.view.agent;

/**
 * Base of the controllers of the add-agent dialog's forms (local or cloud agent): a controller is
 * finalized when the dialog closes.
 */
public abstract class AbstractAgentController
{
	/** Stops what the form started (discovery polling and the like). */
	public void finalizeController()
	{
	}
}
