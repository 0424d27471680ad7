/*
 * Fires on the Timer's background thread and hands the activity's countdownTick to the UI thread
 * on each run.
 */
package com.cyrira.lovepip;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

    final AdTimerStartRunnable timerOwner;

    CountdownTimerTask(AdTimerStartRunnable timerOwner) {
        this.timerOwner = timerOwner;
    }

    @Override
    public void run() {
        timerOwner.activity.runOnUiThread(timerOwner.activity.countdownTick);
    }
}
