package com.eviware.loadui.api.component;

import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;

/**
 * The logic of a component (a generator, a runner...), created by a {@link BehaviorProvider}.
 */
public interface ComponentBehavior
{
	/**
	 * A message arrived on the input terminal {@code input} from the output terminal {@code output}.
	 */
	void onTerminalMessage( OutputTerminal output, InputTerminal input, TerminalMessage message );
}
