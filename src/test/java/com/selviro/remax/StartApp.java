package com.selviro.remax;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.model.ProductType;
import app.sleep.DeviceHolderProvider;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.standin.StandInDevice;
import com.jieli.bluetooth.standin.StandInHost;
import com.selviro.remax.data.DeviceInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: Robolectric creates {@link App} from the manifest, the manifest's launcher
 * activity is started, and what the screen shows (and a dialog over it) is written as a text dump
 * and a PNG under target/screens/ (or -Dscreens.dir). Run with {@code mvn -B test -Dtest=StartApp}.
 * <p>Optional walk: {@code -Dstart.agree=true} taps agree in the privacy dialog and follows on to the
 * next screen; {@code -Dstart.screen=DeviceActivity} (any activity of com.selviro.remax.ui) then opens
 * those screens (a comma list) for a connected stand-in headphone ({@code -Dstart.product=} a product name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {
    /**
     * The output directory is resolved when the instance is created, so -Dscreens.dir must be set
     * before the test runs.
     */
    private final File out = new File(System.getProperty("screens.dir", "target/screens"));

    @Test
    public void start() throws Exception {
        // mkdirs is called before any write, since Files.write and FileOutputStream fail if the
        // directory is missing.
        out.mkdirs();
        // Android installs the manifest's content providers (WorkManager's start-up) at process start.
        android.content.pm.PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        // Robolectric does not install providers on its own; each declared provider class is
        // instantiated under its manifest authority, as the platform would at process start.
        for (android.content.pm.ProviderInfo provider : app.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher match is used, so if the manifest declares several launchers only the
        // first is shown.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity activity = show(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch);
        // The latest dialog is taken after the launcher screen has idled, so a dialog shown during
        // its start-up is the one found here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Agreeing is tried only when the property is set and a dialog is still showing; otherwise
        // the walk stops at the launcher screen.
        if (Boolean.getBoolean("start.agree") && dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.bt_agree).performClick();
            // 600 ms of looper time lets delayed work after the agree click run, such as starting
            // the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // getNextStartedActivity reports the intent the launcher activity tried to start,
            // which the test then builds itself.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                show(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
        }
        String screens = System.getProperty("start.screen", "");
        // The headphone is set up only when screens are requested, so a plain run starts with no
        // device.
        Intent headphone = screens.isEmpty() ? null : connectedHeadphone();
        for (String screen : screens.isEmpty() ? new String[0] : screens.split(",")) {
            // Each screen gets its own copy of the headphone intent, because show calls
            // setClassName on the intent it receives.
            show(Class.forName("com.selviro.remax.ui." + screen).asSubclass(Activity.class), new Intent(headphone));
        }
    }

    /** A stand-in headphone, cached and connected as the app does after a scan. */
    private static Intent connectedHeadphone() {
        // The first product type is the default; a matching -Dstart.product name replaces it, and
        // an unknown name leaves the default.
        ProductType type = ProductType.values()[0];
        for (ProductType t : ProductType.values()) {
            if (t.name().equals(System.getProperty("start.product"))) type = t;
        }
        StandInDevice device = new StandInDevice("12:34:56:78:9A:BC", "Sleep buds");
        device.productId = type.getProductId();
        device.leftBattery = 80;
        device.rightBattery = 70;
        // The adapter is enabled before registering and connecting, since getRemoteDevice below
        // needs it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInHost.register(device);
        DeviceInfo info = new DeviceInfo();
        info.setMac(device.address);
        info.setDeviceName(device.name);
        info.setProductId(device.productId);
        info.setConnected(true);
        // Caching the DeviceInfo as connected lets screens that read the cache see the device
        // without a scan.
        DeviceHolderProvider.instance.cacheDevice(info);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address));
        shadowOf(Looper.getMainLooper()).idle();
        // Screens read the device's address from the "mac" extra.
        return new Intent().putExtra("mac", device.address);
    }

    private Activity show(Class<? extends Activity> type, Intent intent) throws Exception {
        // setClassName aims the intent at the exact activity being built; setup and visible run
        // the lifecycle to resumed and attach the window so the decor view gets laid out.
        Activity activity = Robolectric.buildActivity(type, intent.setClassName(RuntimeEnvironment.getApplication(), type.getName()))
                .setup().visible().get();
        // 100 ms of looper time lets posted and short-delayed work run before the screen is
        // captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String name = type.getSimpleName();
        write(name, activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog owned by this activity is written, so a dialog left from an earlier screen
        // is not captured again under this name.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            write(name + "-dialog", dialog.getWindow().getDecorView());
        }
        System.out.println("StartApp: " + name + " written to " + out.getAbsolutePath());
        return activity;
    }

    private void write(String name, View root) throws Exception {
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        Files.write(new File(out, name + ".txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        // A zero width or height would make createBitmap fail, so the layout is asserted first,
        // with its size in the message.
        int w = root.getWidth(), h = root.getHeight();
        assertTrue("laid out: " + w + "x" + h, w > 0 && h > 0);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Drawing the decor view onto a bitmap-backed canvas renders the screen as it would
        // appear.
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(new File(out, name + ".png"))) {
            // compress returns false when encoding fails, so the assertion catches a missing
            // image.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // Views marked GONE are left out together with their subtree; invisible ones stay but are
        // tagged.
        if (v.getVisibility() == View.GONE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            // The id is printed by its resource entry name; ids without a resource entry, such as
            // generated ones, fall back to the number.
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (android.content.res.Resources.NotFoundException e) {
                sb.append(" #").append(v.getId());
            }
        }
        // Only a TextView with non-empty text adds its quoted text; EditText and Button are
        // TextViews, so they are included.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append(v.getVisibility() == View.VISIBLE ? "" : " (invisible)").append('\n');
        // Children are dumped one indent level deeper, which gives the two-spaces-per-level tree
        // in the text file.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
