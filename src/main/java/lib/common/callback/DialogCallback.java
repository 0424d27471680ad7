package lib.common.callback;

/**
 * Close and apply buttons of a filter panel.
 */
public interface DialogCallback {
    void onClose();

    void onApply();
}
