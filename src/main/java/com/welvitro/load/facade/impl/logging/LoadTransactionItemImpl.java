package com.welvitro.load.facade.impl.logging;

import com.eviware.loadui.api.terminal.TerminalMessage;
import com.welvitro.load.facade.transactionLog.LoadTransactionItem;

/**
 * One row of the transaction log: the fields of the message a table log received.
 */
public class LoadTransactionItemImpl implements LoadTransactionItem {
	/**
	 * The received message itself is kept and returned. Fields are read from it, not copied out.
	 */
	private final TerminalMessage fieldMap;

	public LoadTransactionItemImpl( TerminalMessage fieldMap ) {
		this.fieldMap = fieldMap;
	}

	@Override
	public TerminalMessage getFieldMap() {
		return fieldMap;
	}
}
