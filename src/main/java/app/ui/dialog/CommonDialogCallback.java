/*
 * Receives the outcome of CommonDialog: onConfirm from OK, onCancel from the cancel button.
 */
package app.ui.dialog;

/**
 * 通用弹出框的回调
 */
public interface CommonDialogCallback {
    void onConfirm();

    void onCancel();
}
