package app.ui.dialog;

import android.view.View;

public final class PolicyClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final PolicyDialog dialog;

    public PolicyClickListener(PolicyDialog policyDialog, int i) {
        this.action = i;
        this.dialog = policyDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 calls onAgree() on the callback and any other action onDisagree(). Both call
        // dismiss() first and skip the callback when it is null.
        switch (this.action) {
            case 0: {
                this.dialog.dismiss();
                com.google.android.material.button.AppCallback callback = this.dialog.callback;
                if (callback != null) {
                    callback.onAgree();
                }
                return;
            }
            default: {
                this.dialog.dismiss();
                com.google.android.material.button.AppCallback callback = this.dialog.callback;
                if (callback != null) {
                    callback.onDisagree();
                }
                return;
            }
        }
    }
}
