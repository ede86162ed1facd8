// Stand-in for the host application's choice in the quick start dialog: caption and description.
package com.welvitro.ready.ui;

public class QuickStartOption
{
	private final String caption;
	private final String description;

	public QuickStartOption( String caption, String description )
	{
		this.caption = caption;
		this.description = description;
	}

	public String getCaption()
	{
		return caption;
	}

	public String getDescription()
	{
		return description;
	}
}
