// Stand-in for the host application's ProjectDescriptionPanel: shows a project's description.
package com.welvitro.ready.ui.panel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProjectDescriptionPanel extends JPanel
{
	public ProjectDescriptionPanel( String description )
	{
		super( new BorderLayout() );
		setBorder( BorderFactory.createTitledBorder( "Description" ) );
		add( new JLabel( "<html>" + ( description == null ? "" : description ) + "</html>" ), BorderLayout.CENTER );
	}
}
