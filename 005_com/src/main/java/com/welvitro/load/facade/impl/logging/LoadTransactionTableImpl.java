package com.welvitro.load.facade.impl.logging;

import com.eviware.loadui.api.events.command.transactionLog.TransactionLogMessage;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.soapui.model.Releasable;
import com.welvitro.load.facade.transactionLog.LoadTransactionItem;
import com.welvitro.load.facade.transactionLog.LoadTransactionTable;
import com.welvitro.ready.core.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import javax.validation.constraints.NotNull;

import net.engio.mbassy.listener.Handler;

/**
 * Keeps the newest transaction rows up to maxItemCount and receives them from the event bus while
 * registered.
 */
public class LoadTransactionTableImpl implements LoadTransactionTable, Releasable
{
	private List<String> columns = new ArrayList<String>();
	private LinkedBlockingDeque<LoadTransactionItem> items = new LinkedBlockingDeque<LoadTransactionItem>();
	private int maxItemCount = 100;

	public LoadTransactionTableImpl()
	{
		// Registers on construction; release must be called to unregister, or the bus keeps
		// delivering to this table.
		EventBus.getEventBus().register( this );
	}

	@Override
	public void clear()
	{
		columns.clear();
		items.clear();
	}

	public void setMaxItemCount( int value )
	{
		this.maxItemCount = value;
		// Lowering the limit trims existing rows at once instead of waiting for the next add.
		cleanUp();
	}

	@Override
	public List<String> getColumns()
	{
		return columns;
	}

	@Override
	public Collection<LoadTransactionItem> getItems()
	{
		return items;
	}

	@Override
	public int moveAllTransactionsTo( @NotNull Collection destination )
	{
		// Drains and removes every row, returning how many were moved.
		return items.drainTo( destination );
	}

	public void addColumns( List<String> columnNames )
	{
		columns.addAll( columnNames );
	}

	@Handler
	void onTransactionLogMessage( TransactionLogMessage transactionLogMessage )
	{
		// A COLUMNS message (sent as a run starts) carries the column list as its first argument and
		// starts the log afresh; any other message carries one or more lists of rows.
		if( transactionLogMessage.getMessageType() == TransactionLogMessage.LogMessageType.COLUMNS )
		{
			clear();
			addColumns( ( List<String> ) transactionLogMessage.getArgs()[0] );
		}
		else
		{
			for( Object rowSet : transactionLogMessage.getArgs() )
			{
				for( TerminalMessage row : ( List<TerminalMessage> ) rowSet )
				{
					addItem( row );
				}
			}
		}
	}

	private void addItem( TerminalMessage row )
	{
		items.add( new LoadTransactionItemImpl( row ) );
		cleanUp();
	}

	// New items are added at the tail (oldest first, as the log view shows them), so the oldest ones
	// are dropped from the head
	private void cleanUp()
	{
		while( items.size() > maxItemCount )
		{
			items.removeFirst();
		}
	}

	@Override
	public void release()
	{
		EventBus.getEventBus().unregister( this );
	}
}
