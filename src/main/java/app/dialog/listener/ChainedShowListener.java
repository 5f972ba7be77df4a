/*
 * Combines two show listeners into one, so a dialog that accepts a single OnShowListener can
 * notify both.
 */
package app.dialog.listener;

import android.content.DialogInterface;

/**
 * 串联链接OnShowListener
 */
public final class ChainedShowListener implements DialogInterface.OnShowListener {
    public final DialogInterface.OnShowListener firstListener;
    public final DialogInterface.OnShowListener secondListener;

    public ChainedShowListener(DialogInterface.OnShowListener firstListener, DialogInterface.OnShowListener secondListener) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Order is fixed, first then second, with the same dialog; both must be non-null or onShow
        // throws.
        firstListener.onShow(dialog);
        secondListener.onShow(dialog);
    }
}
