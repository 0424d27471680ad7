package com.cyrira.lovepip;

/**
 * Posted after the background is in place; opens the toolbars the style starts with.
 */
class MainActivityRunnable implements Runnable {

    final MainActivity activity;

    MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInitialToolbars();
    }
}
