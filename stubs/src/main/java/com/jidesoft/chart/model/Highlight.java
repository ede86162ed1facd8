// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a named highlight; the chart draws highlighted points in the highlight's style.
package com.jidesoft.chart.model;

public class Highlight
{
	public Highlight( String name )
	{
	}
}
