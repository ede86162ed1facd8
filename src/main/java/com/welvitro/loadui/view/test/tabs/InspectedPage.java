package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.welvitro.load.facade.LoadTestFacade;

/**
 * A page of the load test editor with an inspector on its right: the inspector area is registered
 * with the load test's inspector helper under the page's name, so the page's items show their
 * inspectors there. An inspector that is shown or grows wider than the area widens it to its
 * preferred width, up to half the page; the divider can still be dragged.
 */
public class InspectedPage extends JPanel
{
	public InspectedPage( LoadTestFacade loadTestFacade, String pageName, Component content )
	{
		super( new BorderLayout() );
		JPanel inspectorArea = new JPanel( new BorderLayout() )
		{
			private Component inspector;
			private int wanted;

			@Override
			public void doLayout()
			{
				super.doLayout();
				// The cast relies on this area being the right side of the split pane built below.
				JSplitPane split = ( JSplitPane )getParent();
				Component shown = getComponentCount() == 0 ? null : getComponent( 0 );
				// The width is capped at half the split. A 500-wide inspector in an 800-wide split
				// gets 400.
				int width = shown == null ? 0 : Math.min( shown.getPreferredSize().width, split.getWidth() / 2 );
				// The divider moves only when the inspector or its wanted width changed, and only
				// to widen the area. A narrower inspector leaves the divider where it is.
				if( ( shown != inspector || width != wanted ) && width > getWidth() )
					SwingUtilities.invokeLater( () -> split.setDividerLocation( split.getWidth() - split.getDividerSize() - width ) );
				inspector = shown;
				wanted = width;
			}
		};
		inspectorArea.setPreferredSize( new Dimension( 280, 200 ) );
		inspectorArea.setMinimumSize( new Dimension( 150, 100 ) );
		JSplitPane split = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, content, inspectorArea );
		// All extra width goes to the content, so the inspector keeps its width when the page
		// grows.
		split.setResizeWeight( 1.0 );
		split.setBorder( null );
		add( split, BorderLayout.CENTER );
		LoadUIInspectorHelper helper = LoadUIInspectorHelper.getHelperForTest( loadTestFacade.getProjectId() );
		helper.registerInspectorContainer( pageName, inspectorArea );
		helper.showEmptyInspector( pageName );
	}
}
