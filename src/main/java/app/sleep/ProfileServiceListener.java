/*
 * Stores the Bluetooth profile proxy handed back by the system in BluetoothManager, choosing the
 * A2DP or headset field from profileType. It clears that same field when the service disconnects.
 */
package app.sleep;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.data.AppHelper;

public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    /** 0 for the A2DP profile, any other value for the headset profile. */
    public final int profileType;
    public final BluetoothManager manager;

    @Override
    public final void onServiceConnected(int i, final BluetoothProfile bluetoothProfile) {
        int type = this.profileType;
        BluetoothManager manager = this.manager;
        // The proxy is cast by profileType alone, so a type 0 listener must only receive A2DP
        // proxies and any other listener only headset proxies. Otherwise the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                AppHelper.logInfo("BluetoothManager","onServiceConnected i = " + i + " profile =" +bluetoothProfile);
                manager.a2dpProfile = (BluetoothA2dp) bluetoothProfile;
                return;
            default:
                AppHelper.logInfo("BluetoothManager","onServiceConnected i = " + i + " profile =" +bluetoothProfile);
                manager.headsetProfile = (BluetoothHeadset) bluetoothProfile;
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        switch (this.profileType) {
            case 0:
            {
                AppHelper.logInfo("BluetoothManager","onServiceDisconnected i = " + i );
                // Nulling the field drops the stale proxy, so it is not used after its service is
                // gone.
                manager.a2dpProfile = null;
                break;
            }
            default:
                AppHelper.logInfo("BluetoothManager","onServiceDisconnected i = " + i );
                manager.headsetProfile = null;
        }
    }

    public ProfileServiceListener(BluetoothManager  manager,int profileType) {
        this.profileType = profileType;
        this.manager = manager;
    }
}
