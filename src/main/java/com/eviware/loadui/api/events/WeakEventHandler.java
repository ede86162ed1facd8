package com.eviware.loadui.api.events;

import java.util.EventObject;

/**
 * An event handler that the firer holds only weakly: it goes away with its owner without being
 * removed.
 */
public interface WeakEventHandler<T extends EventObject> extends EventHandler<T>
{
}
