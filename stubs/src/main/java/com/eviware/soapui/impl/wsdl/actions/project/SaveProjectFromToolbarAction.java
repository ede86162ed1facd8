// Stand-in for the host application's SaveProjectFromToolbarAction: the tool bar's Save button; saves
// the project of the selected item to its file.
package com.eviware.soapui.impl.wsdl.actions.project;

import java.io.IOException;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.actions.toolbar.AbstractToolBarAction;

public class SaveProjectFromToolbarAction extends AbstractToolBarAction<WsdlProject>
{
	public SaveProjectFromToolbarAction()
	{
		super( "Save", "Save the project", WsdlProject.class );
	}

	@Override
	public void perform( WsdlProject project, Object param )
	{
		if( StringUtils.isNullOrEmpty( project.getPath() ) )
		{
			UISupport.showErrorMessage( "The project " + project.getName() + " has no file to save to" );
			return;
		}
		try
		{
			project.save();
		}
		catch( IOException e )
		{
			UISupport.showErrorMessage( "Could not save " + project.getPath() + ": " + e.getMessage() );
		}
	}
}
