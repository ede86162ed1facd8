package com.welvitro.loadui.view.inspectors;

/**
 * The inspector shown when nothing is selected.
 */
public class EmptyInspector extends LoadUIInspectorPanel
{
	public EmptyInspector()
	{
		// Title only; no rows are added.
		super( "Nothing selected" );
	}
}
