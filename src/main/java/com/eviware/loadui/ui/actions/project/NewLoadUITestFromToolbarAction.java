package com.eviware.loadui.ui.actions.project;

import java.awt.event.ActionEvent;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.ui.actions.toolbar.AbstractToolBarAction;

/**
 * The "New" button of the load-test tool bar: a new load test in the project of the selected item,
 * or in the workspace's first project when nothing in a project is selected.
 */
public class NewLoadUITestFromToolbarAction extends AbstractToolBarAction<WsdlProject>
{
	private final NewLoadUITestAction newLoadUITestAction = new NewLoadUITestAction();

	public NewLoadUITestFromToolbarAction()
	{
		super( "New", "Create new load test", WsdlProject.class );
	}

	@Override
	public void perform( WsdlProject project, Object param )
	{
		newLoadUITestAction.perform( project, param );
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		// The project of the selected item, or null when nothing in a project is selected.
		WsdlProject project = getTargetModelItem();
		if( project == null )
		{
			WorkspaceImpl workspace = ApplicationEnvironment.getWorkspace();
			// Falls back to the first project only if there is one.
			if( !workspace.getProjectList().isEmpty() )
				project = workspace.getProjectList().get( 0 );
		}
		// A project that is still null reaches NewLoadUITestAction, which shows an error.
		perform( project, null );
	}
}
