package com.selviro.remax;

import static com.selviro.remax.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.room.Room;

import app.model.ProductType;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;
import app.sleep.LocationHolder;

import com.baidu.location.LocationClient;
import com.jieli.bluetooth.standin.StandInDevice;
import com.jieli.bluetooth.standin.StandInHost;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.database.AppDatabase;
import com.selviro.remax.database.entity.DeviceInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A headphone's profile connection broadcast updates the cached device, links RCSP for
 * the current device, and the next location fix is saved on the device's row.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionEventsTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private App app;
    private DeviceInfo cached;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Location and BLUETOOTH_CONNECT are granted up front; the location fix in the first test
        // depends on the location permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        // The shadow adapter starts disabled, and getRemoteDevice in profileState needs an enabled
        // adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInHost.reset();
        StandInDevice device = new StandInDevice(MAC, "Night buds");
        device.productId = ProductType.A1.getProductId();
        StandInHost.register(device);
        // Location runs once the privacy policy is agreed; the location client of an earlier
        // test's Application is dropped.
        LocationClient.setAgreePrivacy(true);
        LocationHolder.instance.locationClient = null;
        LocationHolder.instance.compassHelper = null;
        // Clearing the static cache before cacheDevice leaves exactly one known device, which the
        // unknown-address check in the second test relies on.
        DeviceManager.deviceCache.clear();
        cached = new DeviceInfo();
        cached.setMac(MAC);
        cached.setProductId(ProductType.A1.getProductId());
        // The test holds on to this instance, so the assertions read the same object that the
        // receiver updates.
        DeviceHolderProvider.instance.cacheDevice(cached);
        // Setting the address makes this headphone the current device, which is the case in which
        // the receiver links RCSP.
        DeviceHolderProvider.instance.address = MAC;
    }

    @After
    public void tearDown() {
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
        // Clearing the address keeps a later test from starting with a current device it never
        // set.
        DeviceHolderProvider.instance.address = null;
    }

    private void profileState(String mac, int state) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // The device and the state travel as the standard BluetoothDevice and BluetoothProfile
        // extras of the A2DP action.
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothProfile.EXTRA_STATE, state));
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectionMarksDeviceConnectedAndSavesLocationFix() throws Exception {
        profileState(MAC, BluetoothProfile.STATE_CONNECTED);
        assertTrue(cached.isConnected());
        assertTrue(StandInHost.get(MAC).connected);

        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated only after the connection, so it is saved for the device that is
        // connected by now.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // A separate Room instance opened on the same database name reads what the app wrote;
        // main-thread queries are allowed so the test can read directly.
        AppDatabase database = Room.databaseBuilder(app, AppDatabase.class, "app_database").allowMainThreadQueries().build();
        try {
            // The check goes through waitFor instead of a direct assertion, so a row written after
            // the looper is idle is still seen.
            waitFor("fix saved on the device row", () -> database.deviceInfoDao().getDeviceInfo(MAC) != null);
            DeviceInfoEntity row = database.deviceInfoDao().getDeviceInfo(MAC);
            // Coordinates are stored as strings and compared within 0.01 degree.
            assertEquals(48.8566, Double.parseDouble(row.getLatitude()), 0.01);
            assertEquals(2.3522, Double.parseDouble(row.getLongitude()), 0.01);
            assertTrue(row.getLastRecordTime() > 0);
        } finally {
            database.close();
        }
    }

    @Test
    public void disconnectionClearsStateAndUnknownDevicesAreIgnored() {
        // The flag is set by hand so that the disconnect broadcast has a connected state to clear.
        cached.setConnected(true);
        profileState(MAC, BluetoothProfile.STATE_DISCONNECTED);
        assertFalse(cached.isConnected());

        profileState("AA:BB:CC:DD:EE:02", BluetoothProfile.STATE_CONNECTED);
        // The second address was never cached, so a connect broadcast for it must not add an
        // entry.
        assertNull(DeviceManager.getCachedDevice("AA:BB:CC:DD:EE:02"));
    }
}
