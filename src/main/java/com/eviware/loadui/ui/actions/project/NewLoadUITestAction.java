/*
 * Opens the new-load-test dialog for a project, or shows an error when no project is given. The
 * toolbar variant delegates its perform here.
 */
package com.eviware.loadui.ui.actions.project;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.loadui.view.test.add.NewLoadUITestDialog;

/**
 * Opens the new-load-test dialog for a project.
 */
public class NewLoadUITestAction extends AbstractSoapUIAction<WsdlProject>
{
	public static final String NAME = "New Load Test";
	public static final String DESCRIPTION = "Creates a new load test in this project";

	public NewLoadUITestAction()
	{
		super( NAME, DESCRIPTION );
	}

	/**
	 * Reads the Swing action's SHORT_DESCRIPTION value and casts it to String.
	 */
	public String getDescription()
	{
		return ( String )getValue( SHORT_DESCRIPTION );
	}

	@Override
	public void perform( WsdlProject project, Object param )
	{
		if( project == null )
		{
			UISupport.showErrorMessage( "Select a project first" );
			return;
		}
		// The view factory is looked up through BeanInjector on every call, since this action is
		// built with a no-argument constructor and gets nothing injected.
		NewLoadUITestDialog dialog = new NewLoadUITestDialog( BeanInjector.getBean( LoadUIViewFactory.class ), project );
		// The dialog is centred before setVisible so it first appears in place.
		UISupport.centerDialog( dialog );
		dialog.setVisible( true );
	}
}
