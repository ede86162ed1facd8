/*
 * Abstract LoadUIMessage base that stores the ModelItem subtype the message concerns. Subclasses
 * fix T, so getSource returns that type without a cast.
 */
package com.eviware.loadui.api.events.update;

import com.eviware.loadui.api.model.ModelItem;
import com.eviware.soapui.events.loadui.LoadUIMessage;

public abstract class LoadUIUpdate<T extends ModelItem> implements LoadUIMessage {

    private T source;

    public LoadUIUpdate(T source)
    {
        this.source = source;
    }

    public T getSource() {
        return source;
    }
}
