package com.eviware.loadui.ui.utils;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.welvitro.loadui.view.inspectors.EmptyInspector;
import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;

/**
 * Shows inspectors in the inspector area of a load test's pages. There is one helper per load test
 * (by project id); each page ("Load", "Scheduler", "Distribution", "Monitoring", ...) registers the
 * panel its inspectors go into. Showing a new inspector on a page releases the one shown before.
 */
public class LoadUIInspectorHelper
{
	/**
	 * Keyed by project id; a concurrent map because helpers are fetched and released outside any
	 * lock.
	 */
	private static final Map<String, LoadUIInspectorHelper> helpers = new ConcurrentHashMap<>();

	private final Map<String, JPanel> containers = new HashMap<>();
	private final Map<String, LoadUIInspectorPanel> shown = new HashMap<>();

	public static LoadUIInspectorHelper getHelperForTest( String projectId )
	{
		// computeIfAbsent gives one helper per project id even when called from several threads at
		// once.
		return helpers.computeIfAbsent( projectId, id -> new LoadUIInspectorHelper() );
	}

	public static void releaseHelperForTest( String projectId )
	{
		LoadUIInspectorHelper helper = helpers.remove( projectId );
		// Releases the inspectors shown on every page; the registered containers are left as they
		// are.
		if( helper != null )
			for( LoadUIInspectorPanel inspector : helper.shown.values() )
				inspector.release();
	}

	public synchronized void registerInspectorContainer( String page, JPanel container )
	{
		containers.put( page, container );
	}

	public synchronized LoadUIInspectorPanel getInspector( String page )
	{
		return shown.get( page );
	}

	public void showInspector( final String page, final LoadUIInspectorPanel inspector )
	{
		LoadUIInspectorPanel previous;
		final JPanel container;
		synchronized( this )
		{
			// The map is updated under the lock; the previous inspector is released after the lock
			// is given up.
			previous = shown.put( page, inspector );
			container = containers.get( page );
		}
		// Showing the same inspector again does not release it.
		if( previous != null && previous != inspector )
			previous.release();
		// With no container registered for the page, the inspector is recorded but not displayed,
		// and registering a container later does not display it.
		if( container == null )
			return;
		Runnable show = () -> {
			container.removeAll();
			container.add( inspector, BorderLayout.CENTER );
			container.revalidate();
			container.repaint();
		};
		// On the event dispatch thread the panel is replaced before this returns; otherwise it is
		// replaced later.
		if( SwingUtilities.isEventDispatchThread() )
			show.run();
		else
			SwingUtilities.invokeLater( show );
	}

	public void showEmptyInspector( String page )
	{
		showInspector( page, new EmptyInspector() );
	}
}
