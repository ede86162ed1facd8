// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a text label of an axis.
package com.jidesoft.chart.annotation;

public class AutoPositionedLabel
{
	private final String text;

	public AutoPositionedLabel( String text )
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}
}
