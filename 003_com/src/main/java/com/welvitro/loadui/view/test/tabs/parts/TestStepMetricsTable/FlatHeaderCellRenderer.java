/*
 * Renders header cells as a label in the font passed to the constructor, inside a panel with a
 * one-pixel bottom border; column 0 flows left-to-right and every other column right-to-left.
 */
package com.welvitro.loadui.view.test.tabs.parts.TestStepMetricsTable;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

public class FlatHeaderCellRenderer implements TableCellRenderer
{
	private JLabel textLabel;
	JPanel renderPanel;
	MigLayout panelLayout = new MigLayout( "wrap", "8[]8", "2[]2" );

	public FlatHeaderCellRenderer( Font labelFont )
	{
		renderPanel = new JPanel( panelLayout );

		renderPanel.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, GlobalStyles.defaultBorderColor() ) );

		textLabel = new JLabel();
		textLabel.setFont( labelFont );
		renderPanel.add( textLabel );
	}

	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column )
	{
		// All header cells share one layout, so the flow direction is reset on every call; without
		// this a column would keep the direction set for whichever header was painted before it.
		if( column == 0 )
			panelLayout.setLayoutConstraints( "wrap" );
		else
			panelLayout.setLayoutConstraints( "wrap, rtl" );
		textLabel.setText( String.valueOf( value ) );
		return renderPanel;
	}
}
