// Stand-in for the host application's label (a Swing label).
package com.welvitro.ready.ui.components.designkit.labels;

import javax.swing.JLabel;

public class SBLabel extends JLabel
{
	public SBLabel( String text )
	{
		super( text );
	}
}
