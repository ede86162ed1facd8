/*
 * Renders table cells as one label inside a panel with a one-pixel bottom border, formatting each
 * value with a settable format string and leaving negative numbers blank. A single panel and label
 * are built in the constructor and reused for every cell, so each call overwrites the text and
 * preferred size left by the previous cell.
 */
package com.welvitro.loadui.view.test.tabs.parts.TestStepMetricsTable;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

public class FlatCellRenderer implements TableCellRenderer
{
	private JLabel textLabel;
	private JPanel renderPanel;
	private MigLayout panelLayout;
	private String formatString;
	private String layoutConstraints = "wrap, rtl";


	public void setFormatString( String format )
	{
		formatString = format;
	}

	public void setFont( Font font )
	{
		textLabel.setFont( font );
	}

	public void setLeftTextAlignment()
	{
		layoutConstraints = "wrap, ltr";
		panelLayout.setLayoutConstraints( layoutConstraints );
	}

	public FlatCellRenderer()
	{
		panelLayout = new MigLayout( layoutConstraints, "8[al right]8", "0[grow,fill]0" );
		renderPanel = new JPanel( panelLayout );
		formatString = "%s";

		renderPanel.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, GlobalStyles.defaultBorderColor() ) );

		textLabel = new JLabel();
		renderPanel.add( textLabel );
	}

	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column )
	{
		// negative numbers are shown as an empty cell
		String labelText;
		// The test goes through doubleValue, so -0.5 and -3 both give an empty cell, while NaN is
		// not below zero and is formatted like any other value.
		if( value instanceof Number && ( ( Number )value ).doubleValue() < 0 )
			labelText = "";
		else
			labelText = String.format( formatString, value );
		textLabel.setText( labelText );
		Dimension textPrefWidth = textLabel.getPreferredSize();
		// Width is the label's preferred width plus 16, matching the 8-pixel gaps on each side of
		// the column constraint; a 40x16 label gives a 56x20 panel.
		renderPanel.setPreferredSize(
				new Dimension( textPrefWidth.width + 16, textPrefWidth.height + 4 ) );
		return renderPanel;
	}
}
