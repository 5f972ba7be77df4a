/*
 * Click handler shared by both CommonDialog buttons, which are told apart by the action code fixed
 * at construction. It dismisses the dialog, then reports the tap through the dialog's callback
 * field, read at click time.
 */
package app.ui.dialog;

import android.view.View;

public final class CommonDialogClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final CommonDialog dialog;

    public CommonDialogClickListener(CommonDialog commonDialog, int i) {
        this.action = i;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // dismiss() is called before the callback, so the callback always runs after
                // it. With no callback only dismiss runs.
                this.dialog.dismiss();
                CommonDialogCallback callback = this.dialog.callback;
                if (callback != null) {
                    callback.onConfirm();
                }
                return;
            }
            // Any action other than 0, including 1 from the cancel button, reports onCancel.
            default: {
                this.dialog.dismiss();
                CommonDialogCallback callback = this.dialog.callback;
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
        }
    }
}
