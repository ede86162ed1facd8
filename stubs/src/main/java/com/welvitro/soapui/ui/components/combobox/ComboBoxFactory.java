// Stand-in for the host application's combo box factory: a plain Swing combo box.
package com.welvitro.soapui.ui.components.combobox;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class ComboBoxFactory
{
	public static <T> JComboBox<T> createComboBox( ComboBoxModel<T> model )
	{
		return new JComboBox<T>( model );
	}
}
