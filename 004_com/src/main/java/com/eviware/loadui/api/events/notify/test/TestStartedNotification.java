/*
 * A LoadUINotification wrapping a final CanvasItem and exposing both the item itself and its id.
 */
package com.eviware.loadui.api.events.notify.test;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.soapui.events.loadui.LoadUINotification;

public class TestStartedNotification implements LoadUINotification {

    private final CanvasItem canvasItem;

    public TestStartedNotification(CanvasItem canvasItem) {
        this.canvasItem = canvasItem;
    }

    /**
     * Calls getId on the stored item with no null check, so a null item makes this throw a
     * NullPointerException.
     */
    public String getCanvasItemId() { return canvasItem.getId(); }

    public CanvasItem getCanvasItem() { return canvasItem; }

}
