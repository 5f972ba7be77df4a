package app.data;

import android.content.Intent;

import com.selviro.remax.ui.DeviceActivity;
import com.selviro.remax.ui.DeviceListActivity;

/**
 * Runs once the saved device being connected from the list is connected: the connect dialog goes
 * and the device screen opens for its MAC.
 */
public final class ConnectTask implements Runnable {
    public final DeviceListActivity activity;
    public final String mac;

    public ConnectTask(DeviceListActivity activity, String mac) {
        this.activity = activity;
        this.mac = mac;
    }

    @Override
    public void run() {
        if (!activity.isDestroyed() && activity.connectDialog.isAdded()) {
            activity.connectDialog.dismiss();
        }
        activity.startActivity(new Intent(activity, DeviceActivity.class).putExtra("mac", mac));
    }
}
