/*
 * Pairs a CanvasItem with a LoadGeneratorType in one LoadUINotification. Both are final
 * references, set once in the constructor and returned unchanged by the getters.
 */
package com.eviware.loadui.api.events.notify.test;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadGeneratorType;

public class LoadGeneratorTypeUpdate implements LoadUINotification {
    private final CanvasItem canvasItem;
    private final LoadGeneratorType loadGeneratorType;

    /**
     * Neither argument is checked, so a null is stored and later returned as it is.
     */
    public LoadGeneratorTypeUpdate(CanvasItem canvasItem, LoadGeneratorType loadGeneratorType) {
        this.canvasItem = canvasItem;
        this.loadGeneratorType = loadGeneratorType;
    }

    public CanvasItem getCanvasItem() {
        return canvasItem;
    }

    public LoadGeneratorType getLoadGeneratorType() {
        return loadGeneratorType;
    }
}
