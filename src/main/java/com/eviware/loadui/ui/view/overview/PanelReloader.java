package com.eviware.loadui.ui.view.overview;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.engio.mbassy.listener.Handler;

import com.eviware.loadui.api.events.notify.test.TestCompletedNotification;
import com.eviware.loadui.ui.view.ProjectWrapper;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.ui.Reloadable;
import com.welvitro.ready.core.EventBus;

/**
 * Reloads an overview panel when the project's load tests change (one added, removed or renamed),
 * checking every two seconds, and at the end of each run (its runs, last run and status change), until
 * released.
 */
public class PanelReloader
{
	private final Reloadable panel;
	private final ProjectWrapper projectWrapper;
	private final Timer timer;
	/**
	 * Id/name pairs from the last check, in list order.
	 */
	private List<String> lastSeen;

	public PanelReloader( Reloadable panel, ProjectWrapper projectWrapper )
	{
		this.panel = panel;
		this.projectWrapper = projectWrapper;
		lastSeen = snapshot();
		// A Swing timer fires on the event thread, so check() reloads the panel there.
		timer = new Timer( 2000, e -> check() );
		timer.start();
		// The reloader keeps polling and stays registered until release() is called.
		EventBus.getEventBus().register( this );
	}

	@Handler
	public void onTestCompleted( TestCompletedNotification notification )
	{
		// The reload runs on the Swing event thread, whatever thread delivers the notification.
		SwingUtilities.invokeLater( panel::reload );
	}

	private List<String> snapshot()
	{
		List<String> names = new ArrayList<>();
		for( LoadTestModelItem loadTest : projectWrapper.getLoadTests() )
			names.add( loadTest.getId() + "/" + loadTest.getName() );
		return names;
	}

	/** Reloads the panel when the load tests differ from the last check; returns whether it did. */
	public boolean check()
	{
		List<String> now = snapshot();
		if( now.equals( lastSeen ) )
			return false;
		lastSeen = now;
		panel.reload();
		return true;
	}

	public void release()
	{
		timer.stop();
		EventBus.getEventBus().unregister( this );
	}
}
