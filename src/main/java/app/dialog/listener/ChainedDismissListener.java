/*
 * Combines two dismiss listeners into one, so a dialog that accepts a single OnDismissListener can
 * notify both.
 */
package app.dialog.listener;

import android.content.DialogInterface;

/**
 * 串联链接OnDismissListener
 */
public final class ChainedDismissListener implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener firstListener;
    public final DialogInterface.OnDismissListener secondListener;

    public ChainedDismissListener(DialogInterface.OnDismissListener firstListener, DialogInterface.OnDismissListener secondListener) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The first listener runs before the second with the same dialog; neither is null-checked,
        // so both must be non-null by the time the dialog dismisses.
        firstListener.onDismiss(dialog);
        secondListener.onDismiss(dialog);
    }
}
