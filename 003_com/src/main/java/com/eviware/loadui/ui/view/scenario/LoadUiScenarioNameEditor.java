/*
 * Keeps prompting for a scenario name until the user cancels or enters a non-empty name that is
 * either unchanged or not already used in the facade, showing an info message after each rejected
 * entry.
 */
package com.eviware.loadui.ui.view.scenario;

import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;

import java.text.MessageFormat;

public class LoadUiScenarioNameEditor
{
	private static final String NAME_IN_USE_ERROR_FORMAT = "The specified {0} name is already in use.";
	private static final String EMPTY_NAME_ERROR = "The specified name should not be empty.";

	private final LoadTestFacade loadTestFacade;
	private final String title;
	private final String description;
	private final String oldName;

	public LoadUiScenarioNameEditor( LoadTestFacade loadTestFacade, String title, String description, String oldName )
	{
		this.loadTestFacade = loadTestFacade;
		this.title = title;
		this.description = description;
		this.oldName = oldName;
	}

	public String getNewName()
	{
		boolean isCorrect = false;
		String newName = null;
		while( !isCorrect )
		{
			// The default text is the old name, or a generated one when there is no old name; each
			// retry shows that default again, not the rejected entry.
			newName = UISupport.prompt( description, title, oldName != null ? oldName : loadTestFacade.generateScenarioName() );
			if( newName == null )
			{
				// A null result means the prompt was cancelled, and it is passed on to the caller
				// as null.
				return null;
			}
			if( StringUtils.isNullOrEmpty( newName ) )
			{
				UISupport.showInfoMessage( EMPTY_NAME_ERROR );
				continue;
			}
			// Keeping the old name is accepted without the in-use check.
			isCorrect = newName.equals( oldName ) || !loadTestFacade.checkIfScenarioNameUsed( newName );
			if( !isCorrect )
			{
				UISupport.showInfoMessage( MessageFormat.format( NAME_IN_USE_ERROR_FORMAT, newName ) );
			}
		}

		return newName;
	}

}
