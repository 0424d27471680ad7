package app.collage.common;

/**
 * Runs once an action (a rewarded video, a locked tab tap, a download) has finished.
 */
public interface ActionCallback {
    void onAction();
}
