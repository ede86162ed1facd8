// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): an axis of named categories, one slot each.
package com.jidesoft.chart.axis;

import com.jidesoft.range.CategoryRange;

public class CategoryAxis extends Axis
{
	public CategoryAxis( CategoryRange<?> categories )
	{
		setCategories( categories );
	}

	public CategoryAxis( CategoryRange<?> categories, String label )
	{
		this( categories );
		setLabel( label );
	}
}
