package com.selviro.remax.ui;

import static com.selviro.remax.AppStartTest.waitFor;
import static com.selviro.remax.ui.DeviceScreenTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.data.AppHelper;
import app.data.PreferenceStore;
import app.eq.CustomEqFragment;
import app.model.EqMode;
import app.model.ProductType;
import app.sleep.DeviceManager;
import app.sleep.JsonHolder;

import com.jieli.bluetooth.standin.StandInDevice;
import com.jieli.bluetooth.standin.StandInHost;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.database.AppDatabase;
import com.selviro.remax.database.entity.EqInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The EQ screen of a connected stand-in headphone, opened from its device screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EqTest {
    private static final String MAC = "AA:BB:CC:DD:EE:07";
    private static final String MAC2 = "AA:BB:CC:DD:EE:08";
    private StandInDevice device;
    /**
     * Opened in setUp; openEq and the tab test click its EQ entry and consume the intent it
     * starts.
     */
    private DeviceActivity deviceScreen;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
        device = new StandInDevice(MAC, "Night buds");
        StandInHost.register(device);
        deviceScreen = DeviceScreenTest.open(device, ProductType.A1);
    }

    @After
    public void tearDown() {
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
    }

    /**
     * commit writes synchronously, so the mode is stored before the EQ screen reads it.
     */
    private static void storeMode(String mode) {
        ((SharedPreferences) PreferenceStore.getInstance().preferences).edit()
                .putString(AppHelper.getEqCheckedKey(MAC), mode).commit();
    }

    /**
     * Returns null when no mode is stored for MAC.
     */
    private static String storedMode() {
        return ((SharedPreferences) PreferenceStore.getInstance().preferences).getString(AppHelper.getEqCheckedKey(MAC), null);
    }

    /** Opens the EQ screen through the device screen's EQ entry. */
    private EqActivity openEq() {
        deviceScreen.binding.clEq.performClick();
        // The intent is used as started, so any extras the device screen puts on it reach the EQ
        // screen.
        Intent intent = shadowOf(deviceScreen).getNextStartedActivity();
        EqActivity eq = Robolectric.buildActivity(EqActivity.class, intent).setup().get();
        idle();
        return eq;
    }

    @Test
    public void opensOnTheStoredModeAndAppliesAPreset() {
        storeMode("ROCK");
        EqActivity eq = openEq();
        assertFalse(eq.presetFragment.isHidden());
        assertTrue(eq.customFragment.isHidden());
        // With ROCK stored, the preset tab is the one shown and its label uses primary_color.
        assertEquals(eq.getColor(R.color.primary_color), eq.binding.presetTab.getCurrentTextColor());

        // the preset rows follow EqMode from NATURE; POP is the third
        LinearLayout rows = eq.presetFragment.requireView().findViewById(R.id.ll_presets);
        rows.getChildAt(2).performClick();
        idle();
        // the device's own pop curve (preset mode 2, read by getEqInfo) goes to the device
        assertArrayEquals(device.eqPresets.get(2).getValue(), device.eqValues);
        // The chosen preset is stored by its EqMode name under the same per-MAC key.
        assertEquals("POP", storedMode());

        eq.finish();
        // Pausing and resuming the device screen makes it show the stored preset, here the
        // pop_music label.
        deviceScreen.onPause();
        deviceScreen.onResume();
        assertEquals(deviceScreen.getString(R.string.pop_music), deviceScreen.binding.tvEqPreset.getText().toString());
    }

    @Test
    public void onlyThePresetTabShowsBeforeTheDevicesEqModeArrives() {
        deviceScreen.binding.clEq.performClick();
        // Only create() runs, with no start, resume or idle, so no EQ mode has come from the
        // device yet, and the custom tab stays hidden.
        EqActivity eq = Robolectric.buildActivity(EqActivity.class, shadowOf(deviceScreen).getNextStartedActivity()).create().get();
        assertFalse(eq.presetFragment.isHidden());
        assertTrue(eq.customFragment.isHidden());
    }

    /** From the device list: taps the headphone's row, then the EQ entry of its device screen. */
    private static EqActivity openFromList(String name) throws Exception {
        // Clicks every laid-out list row whose name label equals name, then builds the device
        // screen from the intent the list started.
        DeviceListActivity list = DeviceListTest.start();
        RecyclerView rows = list.binding.rvDeviceList;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(DeviceListTest.text(rows.getChildAt(i), R.id.tv_device_name))) {
                rows.getChildAt(i).performClick();
            }
        }
        idle();
        DeviceActivity screen = Robolectric.buildActivity(DeviceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        screen.binding.clEq.performClick();
        EqActivity eq = Robolectric.buildActivity(EqActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // An idle after waiting on JsonHolder's executor delivers results that executor's tasks
        // posted to the main thread.
        JsonHolder.parser.executor.submit(() -> { }).get(); // the saved curve is read
        idle();
        return eq;
    }

    private static SeekBar firstBand(EqActivity eq) {
        return eq.customFragment.requireView().findViewById(R.id.sb_band);
    }

    @Test
    public void customTabSendsSavesAndReadsBackEachHeadphonesCurve() throws Exception {
        StandInDevice second = new StandInDevice(MAC2, "Day buds");
        StandInHost.register(second);
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC2);
        info.setDeviceName(second.name);
        info.setProductId(ProductType.A1.getProductId());
        // The second headphone is only cached, with no connected flag; opening it from the list is
        // expected to connect it.
        DeviceManager.deviceCache.put(MAC2, info);
        // NATURE is stored for the first MAC only.
        storeMode("NATURE");

        EqActivity eq = openFromList("Night buds");
        eq.binding.customTab.performClick();
        idle();
        assertFalse(eq.customFragment.isHidden());
        // Switching to the custom tab stores CUSTOM1 as the mode.
        assertEquals("CUSTOM1", storedMode());
        SeekBar band = firstBand(eq);
        band.setProgress(band.getMax());
        // setProgress does not fire the touch callbacks, so the test calls onStopTrackingTouch
        // itself to send and save the change. A full bar sends a gain of 12 on the first band.
        eq.customFragment.onStopTrackingTouch(band);
        idle();
        assertEquals(12, device.eqValues[0]);

        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "app_database")
                .allowMainThreadQueries().build();
        // Polls because the row may be saved after the call returns.
        waitFor("curve saved", () -> {
            EqInfoEntity row = db.eqInfoDao().getEqInfo(MAC, "CUSTOM1");
            return row != null && row.getGain().get(0) == 12f;
        });
        assertEquals(Integer.valueOf(31), db.eqInfoDao().getEqInfo(MAC, "CUSTOM1").getFreq().get(0));
        // The first band's frequency is 31, and no CUSTOM1 row exists for the second MAC.
        assertNull(db.eqInfoDao().getEqInfo(MAC2, "CUSTOM1"));
        db.close();
        eq.finish();

        // as after a new start: the in-memory curve is back at its initial values; the row brings it back
        Arrays.fill(EqMode.CUSTOM1.getGains(), 0f);
        EqActivity again = openFromList("Night buds");
        // CUSTOM1 is stored, so the screen opens on the custom tab and takes the gains from the
        // saved row: a full bar and 12 on the first band.
        assertFalse(again.customFragment.isHidden());
        assertTrue(again.presetFragment.isHidden());
        assertEquals(firstBand(again).getMax(), firstBand(again).getProgress());
        assertEquals(12f, again.customFragment.getGains()[0], 0f);
        again.finish();

        // the other headphone has its own flat curve, and that is what it is sent
        EqActivity other = openFromList("Day buds");
        // Opening from the list connected the second headphone.
        assertTrue(second.connected);
        other.binding.customTab.performClick();
        idle();
        assertEquals(CustomEqFragment.MAX_GAIN, firstBand(other).getProgress());
        assertEquals(6, second.eqMode);
        assertArrayEquals(new byte[second.eqValues.length], second.eqValues);
    }
}
