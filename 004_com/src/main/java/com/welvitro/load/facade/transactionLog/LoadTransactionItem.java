/*
 * A single logged transaction, whose fields are exposed as a TerminalMessage.
 */
package com.welvitro.load.facade.transactionLog;

import com.eviware.loadui.api.terminal.TerminalMessage;

public interface LoadTransactionItem {
    TerminalMessage getFieldMap();
}
