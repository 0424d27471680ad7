package com.cyrira.lovepip;

/**
 * Posted after the background is in place; opens the toolbars the style starts with.
 */
class InitialToolbarsRunnable implements Runnable {

    final MainActivity activity;

    InitialToolbarsRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInitialToolbars();
    }
}
