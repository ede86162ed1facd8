package com.eviware.loadui.ui.view.test;

import java.util.TimerTask;

class LoadTestWarmUpIndicationTask extends TimerTask {

    private LoadTestWarmUpIndicationPanel warmUpIndicationPanel;

    public LoadTestWarmUpIndicationTask(LoadTestWarmUpIndicationPanel warmUpIndicationPanel) {
        this.warmUpIndicationPanel = warmUpIndicationPanel;
    }

    @Override
    public void run() {
        // Count down one second per tick; hide the indication once the countdown has run past zero
        warmUpIndicationPanel.setWarmUpTime(warmUpIndicationPanel.getWarmUpTime() - 1);

        // Equality with -1 means a countdown started at zero or below would never stop here;
        // startIndication prevents that by never scheduling one.
        if (warmUpIndicationPanel.getWarmUpTime() == -1) {
            warmUpIndicationPanel.stopIndication();
        } else {
            warmUpIndicationPanel.updateWaitingMessage();
        }
    }
}
