// Stand-in for the host application's ClosedProjectOverviewPanel: says the project is closed and
// offers to open it.
package com.eviware.soapui.ui;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.impl.wsdl.actions.project.OpenProjectAction;

public class ClosedProjectOverviewPanel extends JPanel
{
	public ClosedProjectOverviewPanel( WsdlProjectPro project, OpenProjectAction openProjectAction )
	{
		super( new FlowLayout( FlowLayout.LEFT ) );
		add( new JLabel( "The project " + project.getName() + " is closed." ) );
		if( openProjectAction != null )
			add( new JButton( openProjectAction ) );
	}
}
