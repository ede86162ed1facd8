// Stand-in for the host application's panel (a Swing panel).
package com.eviware.soapui.support;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class SBPanel extends JPanel
{
	public SBPanel()
	{
	}

	public SBPanel( LayoutManager layout )
	{
		super( layout );
	}
}
