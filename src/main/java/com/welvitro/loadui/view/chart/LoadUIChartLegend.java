/*
 * Each refresh discards the old check boxes and rebuilds them from the chart's models. Models are
 * grouped by category in first-seen order. Clicking a box sets that model's visibility on the
 * chart and darkens or greys its text. The items list holds the boxes in the order they were
 * added, and setSelected uses that order as its index.
 */
package com.welvitro.loadui.view.chart;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.eviware.loadui.ui.view.chart.LoadUIChart;
import com.eviware.loadui.ui.view.chart.LoadUIChartModel;

/**
 * The legend under a chart: one check box per series, in the series' colour, that shows or hides
 * it; grouped under a caption per category when the legend is by categories.
 */
public class LoadUIChartLegend extends JPanel
{
	private final LoadUIChart chart;
	private final boolean byCategories;
	private final Icon categoryIcon;
	private final List<JCheckBox> items = new ArrayList<>();

	public LoadUIChartLegend( LoadUIChart chart, boolean byCategories, Icon categoryIcon )
	{
		super( new FlowLayout( FlowLayout.LEFT, 8, 2 ) );
		this.chart = chart;
		this.byCategories = byCategories;
		this.categoryIcon = categoryIcon;
		setOpaque( false );
	}

	public boolean hasItems()
	{
		return !items.isEmpty();
	}

	/**
	 * Out-of-range indices are ignored. setSelected fires no action event, so neither the chart
	 * nor the text colour follows the change.
	 */
	public void setSelected( int index, boolean selected )
	{
		if( index >= 0 && index < items.size() )
			items.get( index ).setSelected( selected );
	}

	public void refresh()
	{
		removeAll();
		items.clear();
		Map<String, List<LoadUIChartModel>> groups = new LinkedHashMap<>();
		for( LoadUIChartModel model : chart.getChartModels() )
		{
			// Without categories, or for a model with no category, the key is "" and such models
			// share one group. Categories A, none, A, B give groups A (two boxes), "" and B, in
			// that order.
			String group = byCategories && model.getCategory() != null ? model.getCategory() : "";
			groups.computeIfAbsent( group, g -> new ArrayList<>() ).add( model );
		}
		for( Map.Entry<String, List<LoadUIChartModel>> group : groups.entrySet() )
		{
			if( !group.getKey().isEmpty() )
				add( new JLabel( group.getKey(), categoryIcon, JLabel.LEFT ) );
			for( final LoadUIChartModel model : group.getValue() )
			{
				// The same bar icon is used checked and unchecked, so the state shows only through
				// the text colour.
				final JCheckBox box = new JCheckBox( model.getName(), new ColorIcon( model.getColor() ), model.getVisible() );
				box.setSelectedIcon( new ColorIcon( model.getColor() ) );
				box.setToolTipText( model.getDescription() );
				box.setSelected( model.getVisible() );
				box.setOpaque( false );
				box.setForeground( model.getVisible() ? Color.DARK_GRAY : Color.LIGHT_GRAY );
				box.addActionListener( e -> {
					chart.setModelVisible( model, box.isSelected() );
					box.setForeground( box.isSelected() ? Color.DARK_GRAY : Color.LIGHT_GRAY );
				} );
				items.add( box );
				add( box );
			}
		}
		revalidate();
		repaint();
	}

	private static class ColorIcon implements Icon
	{
		private final Color color;

		ColorIcon( Color color )
		{
			// A model without a colour is drawn gray.
			this.color = color == null ? Color.GRAY : color;
		}

		@Override
		public void paintIcon( java.awt.Component c, Graphics g, int x, int y )
		{
			g.setColor( color );
			// Draws a bar 14 wide and 4 high, starting 4 below the top of the 12-high icon.
			g.fillRect( x, y + 4, 14, 4 );
		}

		@Override
		public int getIconWidth()
		{
			return 14;
		}

		@Override
		public int getIconHeight()
		{
			return 12;
		}
	}
}
