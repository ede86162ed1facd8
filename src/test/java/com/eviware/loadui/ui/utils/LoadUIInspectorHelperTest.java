/*
 * Shows inspectors on a helper for one project name: two on the "Load" page, whose container is
 * registered, and one on the "Scheduler" page. A subclass counts its release calls, and these
 * counts show which inspectors were released when the second "Load" inspector replaced the first,
 * and when the helper itself was released.
 */
package com.eviware.loadui.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;

public class LoadUIInspectorHelperTest
{
	private static class CountingInspector extends LoadUIInspectorPanel
	{
		int released;

		CountingInspector()
		{
			super( "counting" );
		}

		@Override
		public void release()
		{
			// Counts calls instead of releasing anything, so each assertion below reads how often
			// the helper released it.
			released++ ;
		}
	}

	@Test
	public void aNewInspectorReplacesAndReleasesTheOneShownOnThatPageOnly() throws Exception
	{
		LoadUIInspectorHelper helper = LoadUIInspectorHelper.getHelperForTest( "inspector-test-project" );
		// The same project name gives back the same helper instance.
		assertSame( helper, LoadUIInspectorHelper.getHelperForTest( "inspector-test-project" ) );
		JPanel loadArea = new JPanel( new java.awt.BorderLayout() );
		helper.registerInspectorContainer( "Load", loadArea );

		CountingInspector first = new CountingInspector();
		CountingInspector other = new CountingInspector();
		CountingInspector second = new CountingInspector();
		helper.showInspector( "Load", first );
		helper.showInspector( "Scheduler", other );
		helper.showInspector( "Load", second );
		// An empty task run and waited for on the event thread lets Swing work queued by
		// showInspector finish first.
		SwingUtilities.invokeAndWait( () -> {
		} );

		// Only the replaced "Load" inspector was released; the one on the other page was left
		// alone.
		assertEquals( 1, first.released );
		assertEquals( 0, other.released );
		assertSame( second, helper.getInspector( "Load" ) );
		assertEquals( 1, loadArea.getComponentCount() );
		assertSame( second, loadArea.getComponent( 0 ) );

		// Releasing the helper releases the inspector still shown on each page once, and does not
		// release the replaced one again.
		LoadUIInspectorHelper.releaseHelperForTest( "inspector-test-project" );
		assertEquals( 1, second.released );
		assertEquals( 1, other.released );
	}
}
