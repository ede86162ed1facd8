/*
 * A LoadUINotification wrapping a final CanvasItem, which may be null.
 */
package com.eviware.loadui.api.events.notify.test;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.soapui.events.loadui.LoadUINotification;

public class TestStoppedNotification implements LoadUINotification {

    private final CanvasItem canvasItem;

    public TestStoppedNotification(CanvasItem canvasItem) {
        this.canvasItem = canvasItem;
    }

    /**
     * Checks for null first, so when there is no item this returns null instead of calling getId.
     */
    public String getSourceItemId() { return canvasItem != null ? canvasItem.getId() : null; }

    public CanvasItem getCanvasItem() {
        return canvasItem;
    }
}
