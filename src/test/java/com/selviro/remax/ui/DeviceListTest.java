package com.selviro.remax.ui;

import static com.selviro.remax.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.room.Room;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jieli.bluetooth.standin.StandInDevice;
import com.jieli.bluetooth.standin.StandInHost;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.model.ProductType;
import app.sleep.DeviceManager;

/**
 * Runs under Robolectric; each test reads the activity's binding and dialog fields directly.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private static final String MAC1 = "11:22:33:44:55:01";
    private static final String MAC2 = "11:22:33:44:55:02";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both Bluetooth permissions are granted by default; the add-device test withdraws them to
        // reach the permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInHost.reset();
        // Looper work left over from the application's start is drained before the cache is
        // cleared, so it cannot put devices back.
        shadowOf(Looper.getMainLooper()).idle();
        DeviceManager.deviceCache.clear();
    }

    @After
    public void tearDown() {
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
    }

    /**
     * The entry goes straight into the cache map, not through the holder; every entry gets product
     * A1 and the placeholder image.
     */
    private static DeviceInfo saved(String mac, String name, boolean connected) {
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setDeviceName(name);
        info.setProductId(ProductType.A1.getProductId());
        info.setImageResId(R.drawable.img_product_placeholder_1);
        info.setConnected(connected);
        DeviceManager.deviceCache.put(mac, info);
        return info;
    }

    static DeviceListActivity start() {
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.rvDeviceList;
        // Measuring and laying out the RecyclerView at a fixed 1080x1920 makes it bind its rows,
        // since getChildAt returns only laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void savedDevicesAreListedByNameAndState() {
        saved(MAC1, "Left bed", true);
        saved(MAC2, "Right bed", false);
        DeviceListActivity activity = start();
        RecyclerView list = activity.binding.rvDeviceList;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.binding.tvNoDevice.getVisibility());
        // Two cached devices give two rows; rows are matched by content, not position, because the
        // list order is not assumed.
        assertEquals(2, list.getChildCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(text(list.getChildAt(i), R.id.tv_device_name)).append('=')
                    .append(text(list.getChildAt(i), R.id.tv_device_state)).append(';');
        }
        String shown = rows.toString();
        // A connected device's row shows the connected string and a disconnected one shows the
        // disconnected string.
        assertTrue(shown, shown.contains("Left bed=" + app.getString(R.string.connected)));
        assertTrue(shown, shown.contains("Right bed=" + app.getString(R.string.disconnected)));
    }

    @Test
    public void emptyCacheShowsEmptyState() {
        // With the cache cleared in setUp, the empty-state text and image are shown and the list
        // is hidden.
        DeviceListActivity activity = start();
        assertEquals(View.VISIBLE, activity.binding.tvNoDevice.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.ivNoDevice.getVisibility());
        assertEquals(View.GONE, activity.binding.rvDeviceList.getVisibility());
    }

    @Test
    public void tapConnectsAndOpensDeviceScreen() {
        StandInHost.register(new StandInDevice(MAC1, "Bed"));
        saved(MAC1, "Bed", false);
        DeviceListActivity activity = start();
        activity.binding.rvDeviceList.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInHost.get(MAC1).connected);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), next.getComponent().getClassName());
        // The device screen receives the tapped device's address in the "mac" extra.
        assertEquals(MAC1, next.getStringExtra("mac"));
        // The connecting dialog is removed once the attempt finishes, whether it succeeds or, in
        // the next test, fails.
        assertFalse(activity.connectDialog.isAdded());
    }

    @Test
    public void failedConnectShowsToast() {
        StandInDevice device = new StandInDevice(MAC1, "Bed");
        device.failConnect = true;
        StandInHost.register(device);
        saved(MAC1, "Bed", false);
        DeviceListActivity activity = start();
        activity.binding.rvDeviceList.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.device_connect_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.connectDialog.isAdded());
    }

    @Test
    public void longPressConfirmDeletesDevice() throws InterruptedException {
        // The row is also written to the database under the app's name, so the delete has a stored
        // row to remove.
        AppDatabase db = Room.databaseBuilder(app, AppDatabase.class, "app_database").allowMainThreadQueries().build();
        db.deviceInfoDao().addDevice(saved(MAC1, "Bed", false).toEntity());
        DeviceListActivity activity = start();
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(activity.binding.rvDeviceList.getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // back does not close the dialog: only its buttons give the answer
        activity.warnDialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is still added after back, so the dialog stays open.
        assertTrue(activity.warnDialog.isAdded());
        activity.warnDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming clears the device from the cache and switches the screen to the empty state.
        assertTrue(DeviceManager.deviceCache.isEmpty());
        assertEquals(View.VISIBLE, activity.binding.tvNoDevice.getVisibility());
        // The database delete is checked through waitFor instead of a direct assertion, and the
        // database is closed only after it passes.
        waitFor("row deleted", () -> db.deviceInfoDao().getDeviceInfo(MAC1) == null);
        db.close();
    }

    @Test
    public void addDeviceAsksForBluetoothThenPermissionsThenOpensScan() {
        DeviceListActivity activity = start();
        // Bluetooth is turned off after the screen starts, so the add tap finds it disabled and
        // shows the open-Bluetooth warning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        activity.binding.llAddDevice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.open_bluetooth_tip), ((TextView) activity.warnDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        activity.warnDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // With Bluetooth on but the permissions denied, the next add tap reaches the permission
        // explanation instead.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        activity.binding.llAddDevice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.scanning_permission_prompt), ((TextView) activity.warnDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        activity.warnDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The system permission prompt is taken off the started-activity queue, so the next read
        // returns the scan screen.
        shadowOf(activity).getNextStartedActivity(); // the system permission prompt
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Both results are 0, PackageManager.PERMISSION_GRANTED, and the permissions are granted
        // in the shadow too, so the activity goes on to scanning.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertEquals(DeviceScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
