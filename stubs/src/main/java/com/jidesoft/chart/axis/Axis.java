// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): an axis with a numeric range (or categories), a label, tick font and visibility (the placement it is given is not kept: the chart does not use it).
package com.jidesoft.chart.axis;

import java.awt.Font;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;

public class Axis
{
	private NumericRange range;
	private CategoryRange<?> categories;
	private String label;
	private Font tickFont;
	private boolean visible = true;

	public Axis()
	{
		this( new NumericRange( 0, 1 ) );
	}

	public Axis( NumericRange range )
	{
		this.range = range;
	}

	public Axis( NumericRange range, String label )
	{
		this( range );
		this.label = label;
	}

	protected void setCategories( CategoryRange<?> categories )
	{
		this.categories = categories;
		int count = categories == null ? 0 : categories.getPossibleValues().size();
		this.range = new NumericRange( 0, Math.max( 1, count + 1 ) );
	}

	/** The categories of a category axis, or null for a numeric one. */
	public CategoryRange<?> getCategories()
	{
		return categories;
	}

	public NumericRange getRange()
	{
		return range;
	}

	public void setRange( double min, double max )
	{
		this.range = new NumericRange( min, max );
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel( String label )
	{
		this.label = label;
	}

	public void setLabel( AutoPositionedLabel label )
	{
		this.label = label == null ? null : label.getText();
	}

	public Font getTickFont()
	{
		return tickFont;
	}

	public void setTickFont( Font tickFont )
	{
		this.tickFont = tickFont;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}

	public void setPlacement( AxisPlacement placement )
	{
	}
}
