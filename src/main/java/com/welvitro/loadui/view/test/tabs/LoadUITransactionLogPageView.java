package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.transactions.LoadUITransactionLogView;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * The "Transaction Log" page: the requests of the run, one row each, with the row inspector.
 */
public class LoadUITransactionLogPageView extends JPanel
{
	public LoadUITransactionLogPageView( ReadyApiEventBus eventBus, LoadUIViewFactory viewFactory, LoadTestFacade loadTestFacade )
	{
		super( new BorderLayout() );
		add( new InspectedPage( loadTestFacade, LoadUITransactionLogView.TRANSACTION_LOG,
				viewFactory.createLoadUITransactionsTable( loadTestFacade ) ), BorderLayout.CENTER );
	}
}
