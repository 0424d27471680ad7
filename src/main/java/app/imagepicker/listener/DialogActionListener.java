/*
 * Callback pair for a dialog: one method for confirm, one for cancel.
 */
package app.imagepicker.listener;

/**
 * 对话框事件Listener接口
 *
 */
public interface DialogActionListener {

    void onConfirm();

    void onCancel();
}
