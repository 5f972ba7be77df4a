package com.selviro.remax.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.databinding.DeviceBinding;
import app.model.ProductType;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.standin.StandInDevice;
import com.jieli.bluetooth.standin.StandInHost;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * The device screen of a connected stand-in headphone, and renaming it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreenTest {
    private static final String MAC = "AA:BB:CC:DD:EE:05";
    /**
     * Fresh for each test and registered in setUp; open overwrites its productId, and the tests
     * change its fields to simulate device events.
     */
    private StandInDevice device;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
        device = new StandInDevice(MAC, "Night buds");
        device.leftBattery = 80;
        device.rightBattery = 65;
        StandInHost.register(device);
    }

    @After
    public void tearDown() {
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
    }

    /** Caches and connects the stand-in as a product of the given type, then opens its screen. */
    static DeviceActivity open(StandInDevice device, ProductType type) {
        device.productId = type.getProductId();
        DeviceInfo info = new DeviceInfo();
        info.setMac(device.address);
        info.setDeviceName(device.name);
        info.setProductId(type.getProductId());
        info.setConnected(true);
        DeviceHolderProvider.instance.cacheDevice(info);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address));
        // Runs the connection callbacks posted to the main looper before the screen opens.
        idle();
        // The screen finds its device through the "mac" extra. Calling open again for the same
        // device re-caches it, reconnects it and builds a second activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class).putExtra("mac", device.address);
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    static void idle() {
        // Drains only the main looper; work on other threads is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(DeviceActivity activity, View view) {
        activity.lastClickTime = 0; // taps closer than a second apart are dropped
        view.performClick();
        // Runs the command and the UI update posted by the click before the caller asserts.
        idle();
    }

    @Test
    public void showsTheDeviceAndSwitchesNoiseModes() {
        DeviceActivity activity = open(device, ProductType.A1);
        DeviceBinding b = activity.binding;
        assertEquals("Night buds", b.tvDeviceName.getText().toString());
        assertEquals(activity.getString(R.string.connected), b.tvDeviceState.getText().toString());
        assertEquals("80%", b.tvLeftBattery.getText().toString());
        assertEquals("65%", b.tvRightBattery.getText().toString());
        // A non-null background marks the highlighted option; the other options have none.
        assertNotNull("current mode (off) highlighted", b.llAncOff.getBackground());
        // battery events update the levels; a reading outside 0..100 keeps the last one
        device.leftBattery = 50;
        device.rightBattery = 255;
        StandInHost.notifySettingsChanged(MAC);
        idle();
        assertEquals("50%", b.tvLeftBattery.getText().toString());
        assertEquals("65%", b.tvRightBattery.getText().toString());

        tap(activity, b.llAncOn);
        assertEquals(1, device.currentVoiceMode);
        assertNotNull(b.llAncOn.getBackground());
        assertNull(b.llAncOff.getBackground());
        tap(activity, b.llPass);
        assertEquals(2, device.currentVoiceMode);
        assertNotNull(b.llPass.getBackground());
        assertNull(b.llAncOn.getBackground());
        tap(activity, b.llAncOff);
        assertEquals(0, device.currentVoiceMode);
        assertNotNull(b.llAncOff.getBackground());
        assertNull(b.llPass.getBackground());
    }

    @Test
    public void sectionsFollowTheProductsAncAndFirmwareSupport() {
        // A2 has ANC and no firmware update
        DeviceBinding b = open(device, ProductType.A2).binding;
        // The ANC section is shown and the firmware-update entry is gone for A2.
        assertEquals(View.VISIBLE, b.llAnc.getVisibility());
        assertEquals(View.GONE, b.clOta.getVisibility());
    }

    @Test
    public void ancLevelFollowsTheReply() {
        // the query {1, -1} is answered with level 3; a level command is echoed
        device.customReply = p -> p[0] == 1 && p[1] == -1 ? new byte[]{1, 3} : p;
        DeviceActivity activity = open(device, ProductType.B1);
        DeviceBinding b = activity.binding;
        // The level query is the first custom command, sent while the screen opens. Its reply of
        // level 3 highlights tvModerate.
        assertArrayEquals(new byte[]{1, -1}, device.customCommandsReceived.get(0));
        assertNotNull(b.tvModerate.getBackground());

        tap(activity, b.tvSevere);
        // tvSevere sends {1, 5}. The echoed reply carries level 5, so the highlight moves from
        // tvModerate to tvSevere.
        assertArrayEquals(new byte[]{1, 5}, device.customCommandsReceived.get(1));
        assertNotNull(b.tvSevere.getBackground());
        assertNull(b.tvModerate.getBackground());
        // a reply without a level changes nothing
        device.customReply = p -> new byte[]{2};
        // The reply {2} has no level byte, so tvSevere stays highlighted even though tvMild was
        // tapped.
        tap(activity, b.tvMild);
        assertNotNull(b.tvSevere.getBackground());
        assertNull(b.tvMild.getBackground());
    }

    @Test
    public void sleepSwitchSendsOpenAndCloseFrames() {
        DeviceActivity activity = open(device, ProductType.A1);
        DeviceBinding b = activity.binding;
        // Clears the commands sent while the screen opened, so indexes 0 and 1 are the switch's
        // two frames.
        device.customCommandsReceived.clear();
        // A pressed state makes the next checked changes count as a touch, which the test expects
        // to be required for a frame to be sent.
        b.swSleepMode.setPressed(true);
        b.swSleepMode.setChecked(true);
        b.swSleepMode.setChecked(false);
        idle();
        assertEquals(2, device.customCommandsReceived.size());
        byte[] open = device.customCommandsReceived.get(0);
        // Only the first five bytes of the open frame are compared; the bytes after them are not
        // checked.
        assertArrayEquals(new byte[]{0x5A, 0x59, 0x01, 0x00, 0x06}, Arrays.copyOf(open, 5));
        assertArrayEquals(new byte[]{0x5A, 0x59, 0x02, 0x00, 0x00, 0x20}, device.customCommandsReceived.get(1));
        // a change made by code (not a touch) sends nothing
        b.swSleepMode.setPressed(false);
        b.swSleepMode.setChecked(true);
        idle();
        assertEquals(2, device.customCommandsReceived.size());
    }

    @Test
    public void disconnectShowsTheStateAndCloses() {
        DeviceActivity activity = open(device, ProductType.A1);
        StandInHost.disconnectFromDevice(MAC);
        idle();
        assertEquals(activity.getString(R.string.disconnected), activity.binding.tvDeviceState.getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void entriesOpenTheirScreens() {
        DeviceActivity activity = open(device, ProductType.A1);
        DeviceBinding b = activity.binding;
        // Each pair is a view and the activity class its click must start. getNextStartedActivity
        // consumes intents in order, so each check sees the intent from its own click.
        Object[][] entries = {
                {b.clSleep, SleepMonitorActivity.class}, {b.clPrivacyPolicy, WebActivity.class},
                {b.clWhiteNoise, WhiteNoiseActivity.class}, {b.clAbout, AboutUsActivity.class},
                {b.clOta, OtaActivity.class}, {b.clEq, EqActivity.class}};
        for (Object[] entry : entries) {
            ((View) entry[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
        // finding the device needs GPS: off asks first, on opens the find screen for this device
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the click opens commonDialog instead of a screen, and its tv_ok starts the
        // location settings action.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        b.clDeviceFind.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.commonDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        b.clDeviceFind.performClick();
        Intent find = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceFindActivity.class.getName(), find.getComponent().getClassName());
        assertEquals(1, find.getIntExtra("DEVICE_FIND_TYPE_KEY", 0));
    }

    @Test
    public void bannerPageIsKeptPerDevice() {
        DeviceActivity activity = open(device, ProductType.A1);
        activity.binding.vpDeviceImage.setCurrentItem(2, true); // the loop's second real page
        // Two seconds of looper time let the smooth scroll settle. The test then expects the page
        // to be stored on the cached DeviceInfo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DeviceInfo info = DeviceManager.getCachedDevice(MAC);
        // Position 2 is the second real page, so it maps to image index 1.
        assertEquals(ProductType.A1.getImageResId(1), info.getImageResId());
        DeviceActivity again = open(device, ProductType.A1);
        // A new activity for the same device starts on position 2 again, restored from the stored
        // image.
        assertEquals(2, again.binding.vpDeviceImage.getCurrentItem());
    }

    /**
     * Opens renameDialog through clDeviceRename, types name into its tv_msg field and confirms
     * with tv_ok, running the looper after each step.
     */
    private static void rename(DeviceActivity activity, String name) {
        activity.binding.clDeviceRename.performClick();
        idle();
        View root = activity.renameDialog.getDialog().findViewById(R.id.tv_msg).getRootView();
        ((EditText) root.findViewById(R.id.tv_msg)).setText(name);
        root.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    @Test
    public void renameUpdatesTheDeviceAndBothNames() {
        DeviceActivity activity = open(device, ProductType.A1);
        rename(activity, "Moon buds");
        assertEquals("Moon buds", device.name);
        assertEquals("Moon buds", activity.binding.tvDeviceName.getText().toString());
        assertEquals("Moon buds", activity.binding.tvDeviceNameHint.getText().toString());
        assertTrue("success dialog", activity.commonDialog.isAdded());
    }
}
