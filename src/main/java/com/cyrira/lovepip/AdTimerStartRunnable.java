/*
 * Replaces the activity's timer with a new Timer that runs CountdownTimerTask at once and then
 * every 1000 ms.
 */
package com.cyrira.lovepip;

import java.util.Timer;

class AdTimerStartRunnable implements Runnable {

    final BaseActivity activity;

    AdTimerStartRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timer = new Timer();
        activity.timer.schedule(new CountdownTimerTask(this), 0, 1000);
    }
}
