package com.selviro.remax.ui;

import static com.selviro.remax.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.jieli.bluetooth.standin.StandInDevice;
import com.jieli.bluetooth.standin.StandInHost;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceListItem;
import com.selviro.remax.database.AppDatabase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowToast;

import app.model.ProductType;
import app.sleep.BluetoothManagerHolder;
import app.sleep.DeviceManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {
    private static final String MAC_A = "22:33:44:55:66:0A";
    private static final String MAC_B = "22:33:44:55:66:0B";
    /**
     * Advertised only with product id 999, which onlyKnownProductsAreListed expects to be left out
     * of the list.
     */
    private static final String MAC_UNKNOWN = "22:33:44:55:66:0C";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Stops a scan a previous test may have left running on the shared holder, so the only
        // scan is the one this test's screen starts.
        BluetoothManagerHolder.instance.stopLeScan();
        // Grants connect and scan permissions up front, so the screen's permission checks pass
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInHost.reset();
        // Runs main-looper tasks posted by the stop and reset now, rather than inside the test.
        shadowOf(Looper.getMainLooper()).idle();
        DeviceManager.deviceCache.clear();
    }

    @After
    public void tearDown() {
        BluetoothManagerHolder.instance.stopLeScan();
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
    }

    /** An advertisement carrying the headphone's manufacturer data (company id 47650). */
    private static ScanResult advertisement(String bleMac, int productId, String edrMac) {
        // The record is one AD structure. Byte 0 is its length, 14, counting the bytes after it,
        // and byte 1 is the manufacturer-specific type 0xFF. Bytes 2–3 hold the company id low
        // byte first, bytes 4–5 the product id high byte first, bytes 6–7 stay zero, and bytes
        // 8–13 hold edrMac's six octets. Example: product id 0x1234 gives record[4] = 0x12 and
        // record[5] = 0x34.
        byte[] record = new byte[15];
        record[0] = 14;
        record[1] = (byte) 0xFF;
        record[2] = (byte) (47650 & 0xFF);
        record[3] = (byte) (47650 >> 8);
        record[4] = (byte) (productId >> 8);
        record[5] = (byte) productId;
        // edrMac must have six colon-separated hex octets, or parseInt or the array index throws.
        String[] parts = edrMac.split(":");
        for (int i = 0; i < 6; i++) {
            record[8 + i] = (byte) Integer.parseInt(parts[i], 16);
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleMac);
        shadowOf(device).setName("Scanned " + productId);
        // The arguments after the record are RSSI -50 and a timestamp of 0 nanoseconds.
        return new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0);
    }

    private DeviceScanActivity scanThreeDevices() {
        StandInDevice a = new StandInDevice(MAC_A, "Scanned A");
        a.productId = ProductType.A1.getProductId();
        StandInHost.register(a);
        StandInDevice b = new StandInDevice(MAC_B, "Scanned B");
        b.productId = ProductType.B1.getProductId();
        StandInHost.register(b);
        // the shadow scanner reports these to the scan the screen starts
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothManagerHolder.instance.adapter.getBluetoothLeScanner());
        scanner.addScanResult(advertisement("C0:00:00:00:00:0A", a.productId, MAC_A));
        scanner.addScanResult(advertisement("C0:00:00:00:00:0B", b.productId, MAC_B));
        scanner.addScanResult(advertisement("C0:00:00:00:00:0C", 999, MAC_UNKNOWN));
        // setup() runs create, start and resume, so the screen's scan starts and picks up the
        // queued results. The idle then runs the list updates they post.
        DeviceScanActivity activity = Robolectric.buildActivity(DeviceScanActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.deviceList;
        // A fixed 1080×1920 measure and layout makes the RecyclerView create its row views.
        // Without it getChildCount is 0 and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Clicks every row whose item MAC equals mac; if none matches nothing is clicked. The idle
     * then runs the connect and navigation the click posts.
     */
    private static void tap(DeviceScanActivity activity, String mac) {
        for (int i = 0; i < activity.deviceAdapter.getItemCount(); i++) {
            if (mac.equals(((DeviceListItem) activity.deviceAdapter.getCurrentList().get(i)).getMac())) {
                activity.binding.deviceList.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyKnownProductsAreListed() {
        DeviceScanActivity activity = scanThreeDevices();
        // Two items, not three: the product-999 advertisement is dropped. The child count confirms
        // both rows were laid out.
        assertEquals(2, activity.deviceAdapter.getItemCount());
        assertEquals(2, activity.binding.deviceList.getChildCount());
        // the scan ends after 20 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After 20 seconds of looper time no scan callback remains registered on the scanner.
        assertTrue(shadowOf(BluetoothManagerHolder.instance.leScanner).getScanCallbacks().isEmpty());
    }

    @Test
    public void tapConnectsSavesAndOpensDeviceScreen() throws InterruptedException {
        DeviceScanActivity activity = scanThreeDevices();
        tap(activity, MAC_A);
        // A successful connect leaves the device in DeviceManager's cache.
        assertNotNull(DeviceManager.getCachedDevice(MAC_A));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MAC_A, next.getStringExtra("mac"));
        assertTrue(activity.isFinishing());
        // Opens the database name the app uses, with main-thread queries allowed. waitFor polls
        // because the row may be written after the click has returned.
        AppDatabase db = Room.databaseBuilder(app, AppDatabase.class, "app_database").allowMainThreadQueries().build();
        waitFor("row saved", () -> db.deviceInfoDao().getDeviceInfo(MAC_A) != null);
        db.close();
    }

    @Test
    public void failedConnectShowsToast() {
        DeviceScanActivity activity = scanThreeDevices();
        // Set after the scan but before the tap, so only the connect attempt fails.
        StandInHost.get(MAC_A).failConnect = true;
        tap(activity, MAC_A);
        assertEquals(app.getString(R.string.device_connect_fail), ShadowToast.getTextOfLatestToast());
        // After a failed connect nothing is cached and no screen is started.
        assertNull(DeviceManager.getCachedDevice(MAC_A));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
