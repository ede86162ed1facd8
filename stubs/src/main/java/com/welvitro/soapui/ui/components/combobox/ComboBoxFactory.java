// Stand-in for the host application's ComboBoxFactory (plain: only the members our code calls, simplest behaviour).
package com.welvitro.soapui.ui.components.combobox;

public class ComboBoxFactory
{
	public static javax.swing.JComboBox createComboBox( Object arg0 ) { return null; }
}
