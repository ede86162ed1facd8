// Stand-in for the host application's LabelFactory (plain: only the members our code calls, simplest behaviour).
package com.welvitro.soapui.ui.components;

public class LabelFactory
{
	public static javax.swing.JLabel createHintLabel( String arg0 ) { return null; }
	public static javax.swing.JLabel createSemiboldLabel( String arg0 ) { return null; }
	public static javax.swing.JLabel createSubTitle( String arg0 ) { return null; }
	public static javax.swing.JLabel createTitle( Object arg0 ) { return null; }
	public static javax.swing.JLabel createDefaultLabel( String arg0 ) { return null; }
}
