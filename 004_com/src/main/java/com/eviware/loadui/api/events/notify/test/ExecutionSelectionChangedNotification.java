/*
 * Carries a LoadTestFacade as a LoadUINotification and hands back the same reference that was
 * given to the constructor through its only getter.
 */
package com.eviware.loadui.api.events.notify.test;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadTestFacade;

public class ExecutionSelectionChangedNotification implements LoadUINotification {

    private LoadTestFacade loadTestFacade;

    public ExecutionSelectionChangedNotification(LoadTestFacade loadTestFacade) {
        this.loadTestFacade = loadTestFacade;
    }

    public LoadTestFacade getLoadTestFacade(){
        return loadTestFacade;
    }
}
