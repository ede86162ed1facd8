/*
 * Keeps the transaction log in step with runs of this test. The first statistic update of this
 * project, arriving while the facade reports a run, starts the log, and the stored summary of that
 * run stops it. A volatile flag, written on the event bus thread, lets only that first update act,
 * and lets a summary act only after a start. The log itself is only touched in tasks queued on the
 * Swing event thread.
 */
package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;

import com.eviware.loadui.api.events.notify.test.SummaryStoredNotification;
import com.eviware.loadui.api.events.notify.test.TestStepStatisticUpdate;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.transactions.LoadUITransactionLogView;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * The "Transaction Log" page: the requests of the run, one row each, with the row inspector. The log
 * follows a run of the test from its first statistics until the run is stored.
 */
public class LoadUITransactionLogPageView extends JPanel
{
	private final LoadTestFacade loadTestFacade;
	private final LoadUITransactionLogView transactionLog;
	private volatile boolean running;

	public LoadUITransactionLogPageView( ReadyApiEventBus eventBus, LoadUIViewFactory viewFactory, LoadTestFacade loadTestFacade )
	{
		super( new BorderLayout() );
		this.loadTestFacade = loadTestFacade;
		transactionLog = viewFactory.createLoadUITransactionsTable( loadTestFacade );
		add( new InspectedPage( loadTestFacade, LoadUITransactionLogView.TRANSACTION_LOG, transactionLog ),
				BorderLayout.CENTER );
		eventBus.register( this );
	}

	@Handler
	public void onTestStepStatisticUpdate( TestStepStatisticUpdate update )
	{
		if( !running && loadTestFacade.isMyProject( update.getProjectId() ) && loadTestFacade.isRunning() )
		{
			// Set on the posting thread, not inside the queued task, so updates that arrive before
			// the task runs already see it and queue no second start.
			running = true;
			SwingUtilities.invokeLater( transactionLog::testStarted );
		}
	}

	@Handler
	public void onSummaryStored( SummaryStoredNotification notification )
	{
		if( running && loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			running = false;
			SwingUtilities.invokeLater( transactionLog::testStopped );
		}
	}
}
