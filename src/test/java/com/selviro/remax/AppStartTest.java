/*
 * Checks start-up against a real Room database and a local StandInApiServer. The test saves one
 * device row, reruns App.onCreate, then waits for the device cache, RCSP initialization, both
 * server requests and the stored check time. ApiClient reads its base URL from a system property,
 * so setting it before onCreate points the requests at the local server. tearDown clears that
 * property and the static device cache, so later tests start fresh.
 */
package com.selviro.remax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.room.Room;

import app.model.ProductType;
import app.sleep.DeviceManager;

import com.blankj.utilcode.util.SPUtils;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.database.AppDatabase;
import com.selviro.remax.database.entity.DeviceInfoEntity;

import net.ApiClient;
import net.StandInApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * App.onCreate, as Android runs it for the manifest's application, loads the saved devices
 * into the device cache, hooks the device manager to RCSP and Bluetooth events and sends the
 * start-up requests to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * A valid six-pair colon MAC, used both to store the row and to look it up in the cache.
     */
    private static final String MAC = "12:34:56:78:9A:BC";
    private StandInApiServer server;

    @After
    public void tearDown() throws Exception {
        // ApiClient reads this property before the string resource, so leaving it set would aim
        // later tests at a closed server.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        // The cache is static and outlives this test instance.
        DeviceManager.deviceCache.clear();
        if (server != null) {
            server.close();
        }
    }

    /** Runs the main looper until a worker thread's result shows (at most 30 s, for slow machines). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls the condition, idling the main looper each round so posted callbacks run. It gives
        // up after 30 s and lets the final assertTrue fail with the message what.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checking once more after the loop covers a condition that turned true during the last
        // sleep.
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void startLoadsSavedDevicesAndCallsServer() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        server = new StandInApiServer();
        // Set before onCreate runs, so its requests reach the local server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        // Clears any stored check time, so the final wait can only pass if this run stores one.
        SPUtils.getInstance("ysapp").remove("appCheckTime", true);
        // allowMainThreadQueries lets the test write without Room's main-thread guard. The name
        // app_database is the database onCreate is expected to read the row from.
        AppDatabase database = Room.databaseBuilder(app, AppDatabase.class, "app_database").allowMainThreadQueries().build();
        DeviceInfoEntity row = new DeviceInfoEntity();
        row.setMac(MAC);
        row.setProductId(ProductType.B1.getProductId());
        row.setDeviceName("Night buds");
        row.setLatitude("30.5");
        row.setLongitude("114.3");
        database.deviceInfoDao().addDevice(row);
        // Closing releases the database before onCreate opens it.
        database.close();
        // Emptying the cache means the first wait passes only through the rerun's load.
        DeviceManager.deviceCache.clear();

        // Robolectric ran onCreate before the row existed; run it again as a new process start would.
        app.onCreate();

        waitFor("saved device cached", () -> DeviceManager.getCachedDevice(MAC) != null);
        DeviceInfo cached = DeviceManager.getCachedDevice(MAC);
        // Name and latitude come from the row, while product name and image come from ProductType
        // B1 through the stored product id.
        assertEquals("Night buds", cached.getDeviceName());
        assertEquals("30.5", cached.getLatitude());
        assertEquals(ProductType.B1.getProductName(), cached.getProductName());
        assertEquals(ProductType.B1.getImageResId(0), cached.getImageResId());
        assertFalse(cached.isConnected());
        assertTrue(RCSPController.isInit());

        // The two requests may arrive in either order, so each path is checked by containment in
        // the recorded list.
        waitFor("both start-up requests", () -> server.requests.contains("POST /home/index/b")
                && server.requests.contains("POST /home/index/a"));
        // A positive appCheckTime shows that this run stored a check time.
        waitFor("weekly check time stored", () -> SPUtils.getInstance("ysapp").getLong("appCheckTime", 0L) > 0L);
    }
}
