package com.welvitro.load.facade.transactionLog;

import com.eviware.loadui.api.traits.Releasable;

import java.util.Collection;
import java.util.List;

/**
 * Transaction log table that can be cleared, snapshotted or drained.
 */
public interface LoadTransactionTable extends Releasable {
	/**
	 * Default number of transactions a table holds.
	 */
	int DEFAULT_TRANSACTION_COUNT = 100;

	/**
	 * Removes all transactions in the table.
	 */
	void clear();

	/**
	 * @return the labels or names for the columns of this table
	 */
	List<String> getColumns();

	/**
	 * @return A snapshot of all transactions currently in the table.
	 */
	Collection<LoadTransactionItem> getItems();

	/**
	 * Moves all the transactions in the table to the given collection, and removes them from the table.
	 *
	 * @param transactions Where the transactions should end up.
	 * @return The number of transactions moved.
	 */
	int moveAllTransactionsTo(Collection transactions);


}
