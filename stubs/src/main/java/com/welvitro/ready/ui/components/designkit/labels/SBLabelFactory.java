// Stand-in for the host application's label builders.
package com.welvitro.ready.ui.components.designkit.labels;

public class SBLabelFactory
{
	public static Builder createDefaultLabel( String text )
	{
		return new Builder( text.toUpperCase() );
	}

	public static Builder createDefaultLabelNoUppercase( String text )
	{
		return new Builder( text );
	}

	public static class Builder
	{
		private final String text;

		private Builder( String text )
		{
			this.text = text;
		}

		public SBLabel build()
		{
			return new SBLabel( text );
		}
	}
}
