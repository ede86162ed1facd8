package com.eviware.loadui.ui.testevents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import javax.swing.SwingUtilities;

import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.api.testevents.MessageLevel;
import com.eviware.loadui.impl.testevents.TestEventManagerImpl;
import com.eviware.soapui.support.UISupport;
import com.google.inject.Inject;
import com.welvitro.ready.core.EventBus;

import net.engio.mbassy.listener.Handler;

/**
 * Writes the start and end of each load test run to the performance log the desktop shows, and shows
 * each MODAL test event message (such as a monitor that refuses a run) in a dialog.
 */
public class UITestEventObserver
{
	public static final String PERFORMANCE_LOG = "Performance Log";

	private static final Logger log = LoggerFactory.getLogger( PERFORMANCE_LOG );

	@Inject
	public UITestEventObserver( TestEventManagerImpl testEventManager )
	{
		// Registered as soon as it is built; release must be called to unregister it from the
		// event bus.
		EventBus.getEventBus().register( this );
		testEventManager.addObserver( ( level, message ) -> {
			// Only MODAL messages are shown; other levels are ignored here.
			if( level == MessageLevel.MODAL )
				SwingUtilities.invokeLater( () -> UISupport.showErrorMessage( message.getMessage() ) );
		} );
	}

	@Handler
	public void onTestStarted( TestStartedNotification notification )
	{
		// Logged under the "Performance Log" logger name, with the label of the canvas item that
		// ran.
		log.info( "Load test started: " + notification.getCanvasItem().getLabel() );
	}

	@Handler
	public void onTestStopped( TestStoppedNotification notification )
	{
		log.info( "Load test stopped: " + notification.getCanvasItem().getLabel() );
	}

	public void release()
	{
		EventBus.getEventBus().unregister( this );
	}
}
