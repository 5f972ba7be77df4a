package toast;

import android.content.Context;
import android.widget.Toast;

import app.data.AppHelper;

/**
 * Shows one short toast on the thread it runs on (AppHelper.showToast posts it to the main looper)
 * and keeps it in AppHelper.toast, so the next showToast can cancel it.
 */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String text;

    public ToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        AppHelper.toast = Toast.makeText(this.context, this.text, Toast.LENGTH_SHORT);
        AppHelper.toast.show();
    }
}
