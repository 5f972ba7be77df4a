package com.selviro.remax.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.io.InputStream;

import app.model.ProductType;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;

/** The firmware update screen. */
@RunWith(RobolectricTestRunner.class)
public class OtaTest {
    private static final String MAC = "12:34:56:78:9A:C1";
    private StandInDevice dev;

    @Before
    public void setUp() {
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
    }

    /** A connected stand-in device of an OTA product, current on the device screen. */
    private OtaActivity open(String version) {
        ProductType product = ProductType.A1;
        dev = new StandInDevice(MAC, "Buds");
        dev.productId = product.getProductId();
        dev.versionName = version;
        StandInHost.register(dev);
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setProductId(product.getProductId());
        DeviceHolderProvider.instance.cacheDevice(info);
        // The screen is started without extras, so the device must come from the holder's current
        // address set here.
        DeviceHolderProvider.instance.address = MAC;
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        idle();
        OtaActivity activity = Robolectric.buildActivity(OtaActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(OtaActivity activity) {
        return ((TextView) activity.upgradeDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void olderVersionIsUpdatedToTheBundledFirmware() throws Exception {
        // 0.0.1 is older than the bundled 1.0.0, so the screen shows both versions and enables the
        // button.
        OtaActivity activity = open("0.0.1");
        assertEquals(activity.getString(R.string.device_mcu_version, "0.0.1"), activity.binding.versionText.getText().toString());
        assertEquals(activity.getString(R.string.device_upgradable_mcu_version, "1.0.0"), activity.binding.upgradableText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.upgradableText.getVisibility());
        assertTrue(activity.binding.upgradeButton.isEnabled());

        // The button opens upgradeDialog asking for confirmation, and its tv_ok starts the update.
        // In this test a single idle runs the transfer to the end.
        activity.binding.upgradeButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.upgrade_confirm, "1.0.0"), message(activity));
        activity.upgradeDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        idle();

        assertEquals(100, activity.binding.progressBar.getProgress());
        assertEquals("100%", activity.binding.progressText.getText().toString());
        assertEquals(activity.getString(R.string.upgrade_finish), message(activity));
        assertFalse(activity.isUpgrading);
        byte[] bundled;
        try (InputStream in = activity.getAssets().open("update_" + ProductType.A1.getModelName() + ".ufw")) {
            bundled = in.readAllBytes();
        }
        assertArrayEquals(bundled, dev.otaReceived.toByteArray());
    }

    @Test
    public void sameVersionIsTheLatest() {
        // Equal versions give a disabled button labelled latest_version and no upgradable-version
        // line.
        OtaActivity activity = open("1.0.0");
        assertEquals(activity.getString(R.string.latest_version), activity.binding.upgradeButton.getText().toString());
        assertFalse(activity.binding.upgradeButton.isEnabled());
        assertTrue(activity.binding.upgradableText.getVisibility() != View.VISIBLE);
    }

    @Test
    public void backDuringAnUpdateAsksFirst() {
        OtaActivity activity = open("0.0.1");
        activity.binding.upgradeButton.performClick();
        idle();
        activity.upgradeDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // run until the update has started, then show the back prompt before the next chunk
        for (int i = 0; i < 100 && !activity.isUpgrading; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(activity.isUpgrading);

        activity.onBackPressed();
        // Shows the dialog fragment right away so its message can be read.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Back does not finish the screen and the update keeps going; an exit_confirm prompt is
        // shown instead.
        assertFalse(activity.isFinishing());
        assertTrue(activity.isUpgrading);
        assertEquals(activity.getString(R.string.exit_confirm), message(activity));
    }
}
