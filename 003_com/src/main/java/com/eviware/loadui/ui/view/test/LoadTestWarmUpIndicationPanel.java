/*
 * Shows a countdown notification for a load test's warm-up period. startIndication stores the
 * time, shows the panel and schedules a LoadTestWarmUpIndicationTask on a java.util.Timer every
 * UPDATE_INTERVAL milliseconds. Each tick lowers warmUpTime by one through setWarmUpTime and then
 * refreshes the message; once the value reaches -1 it calls stopIndication, which hides the panel
 * and cancels the task.
 */
package com.eviware.loadui.ui.view.test;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.panels.NotificationPanel;

import java.util.Timer;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class LoadTestWarmUpIndicationPanel extends JPanel {

    private final static MessageSupport messages = MessageSupport.getMessages(LoadTestWarmUpIndicationPanel.class);

    private static final long UPDATE_INTERVAL = 1000;

    private NotificationPanel notificationPanel;

    private long warmUpTime;

    private Timer warmUpTimer;

    private LoadTestWarmUpIndicationTask warmUpIndicationTask;

    public LoadTestWarmUpIndicationPanel() {
        super();

        notificationPanel = new NotificationPanel();

        // -1 marks that no countdown is running, and stopIndication resets the time to this value.
        warmUpTime = -1;
        warmUpTimer = new Timer();

        setLayout(new MigLayout("wrap", "0[grow, fill]0", "0[grow, fill]0"));
        add(notificationPanel);

        setVisible(false);
    }

    public long getWarmUpTime() {
        return warmUpTime;
    }

    public void setWarmUpTime(long warmUpTime) {
        this.warmUpTime = warmUpTime;
    }

    private String getWaitingMessage() {
        return String.format(messages.get("LoadTestWarmUpIndicationPanel.WaitingMessage"), warmUpTime);
    }

    public void updateWaitingMessage() {
        notificationPanel.setMessage(getWaitingMessage());
    }

    public void startIndication(long warmUpTime) {
        this.warmUpTime = warmUpTime;

        // A zero or negative time is still stored, but the panel stays hidden and no task is
        // scheduled.
        if (warmUpTime <= 0) {
            return;
        }

        setVisible(true);
        notificationPanel.showInfoMessage(getWaitingMessage());

        warmUpIndicationTask = new LoadTestWarmUpIndicationTask(this);

        // A delay of 0 runs the first tick at once: starting at 3 shows 3, then 2 immediately,
        // then 1 and 0 on later ticks, and the panel hides on the tick that reaches -1.
        warmUpTimer.scheduleAtFixedRate(warmUpIndicationTask, 0, UPDATE_INTERVAL);
    }

    public void stopIndication() {
        setVisible(false);

        warmUpTime = -1;

        if (warmUpIndicationTask != null) {
            warmUpIndicationTask.cancel();
            warmUpIndicationTask = null;
        }
    }
}
