package com.selviro.remax.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;
import app.sleep.LocationHolder;

/** The find-device screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFindTest {
    private static final String MAC1 = "12:34:56:78:9A:B1";
    private static final String MAC2 = "12:34:56:78:9A:B2";
    /** Degrees of one metre along a meridian, or along the equator (Earth radius 6378137 m). */
    private static final double DEG_PER_M = 180 / (6378137 * Math.PI);
    /** The own fix (0, 0) in WGS-84 is (0.006, 0.0065) in the map's bd09ll coordinates. */
    private static final double OWN_LAT = 0.006, OWN_LNG = 0.0065;

    /**
     * The Robolectric application for this test, used for permissions, strings, the location
     * service and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandInHost.reset();
        // The device cache and the location client are process-wide; start each test without
        // those of an earlier test's Application.
        DeviceManager.deviceCache.clear();
        // Location is stopped before the client is dropped, so an earlier client stops delivering
        // fixes and listeners are not carried over.
        LocationHolder.instance.stopLocation();
        LocationHolder.instance.locationClient = null;
        LocationHolder.instance.compassHelper = null;
        LocationHolder.instance.listeners.clear();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        StandInHost.reset();
        DeviceManager.deviceCache.clear();
    }

    /**
     * Devices enter through cacheDevice, the same path the app uses; coordinates are stored as
     * strings, as DeviceInfo holds them.
     */
    private static DeviceInfo cache(String mac, String name, double lat, double lng, String place, long time) {
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setDeviceName(name);
        info.setLatitude(String.valueOf(lat));
        info.setLongitude(String.valueOf(lng));
        info.setLocation(place);
        info.setLastRecordTime(time);
        DeviceHolderProvider.instance.cacheDevice(info);
        return info;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DeviceFindActivity launch(int findType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceFindActivity.class)
                .putExtra("DEVICE_FIND_TYPE_KEY", findType);
        DeviceFindActivity activity = Robolectric.buildActivity(DeviceFindActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The looper is idled first, because the dialog fragment is committed asynchronously and is
     * only found by the activity's tag once that has run.
     */
    private static DialogFragment shownDialog(DeviceFindActivity activity) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.className);
    }

    /** A user's tap: the switch is pressed while it toggles. */
    private static void tap(Switch view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    private static String text(DeviceFindActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void markersPlaceTimeAndDistanceOfTheSelectedDevice() {
        // The two record times are 600000 ms apart, so the two devices show different times.
        long t1 = 1_700_000_000_000L, t2 = 1_700_000_600_000L;
        // Device one sits 500 m east of the own fix's map position, and device two sits 2750 m
        // north of it.
        cache(MAC1, "Left bud", OWN_LAT, OWN_LNG + 500 * DEG_PER_M, "Place one", t1);
        cache(MAC2, "Right bud", OWN_LAT + 2750 * DEG_PER_M, OWN_LNG, "Place two", t2);
        // Fine location, an enabled GPS provider and privacy agreement are all in place before
        // launch, so the activity starts receiving locations.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationClient.setAgreePrivacy(true);

        DeviceFindActivity activity = launch(0);
        BaiduMap map = activity.binding.bmap.getMap();
        // Each cached device gets one overlay.
        assertEquals(2, map.getOverlays().size());
        Marker first = (Marker) map.getOverlays().get(0);
        Marker second = (Marker) map.getOverlays().get(1);
        // Which device ends up first is not assumed; the first marker's mac extra identifies the
        // selected device, and the later checks are phrased in terms of it.
        DeviceInfo selected = DeviceManager.getCachedDevice(first.getExtraInfo().getString("mac"));
        assertEquals(Double.parseDouble(selected.getLatitude()), first.getPosition().latitude, 1e-9);
        assertEquals(Double.parseDouble(selected.getLongitude()), first.getPosition().longitude, 1e-9);
        assertEquals(selected.getLocation(), text(activity, R.id.tv_location));
        // The time text is formatted as yyyy-MM-dd HH:mm in the China locale, and the expected
        // text is built with the same pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(selected.getLastRecordTime())),
                text(activity, R.id.tv_time));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(0);
        fix.setLongitude(0);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        idle();
        // A WGS-84 fix at (0, 0) shows as the converted latitude, so the distances are measured
        // from OWN_LAT, OWN_LNG.
        assertEquals(OWN_LAT, map.getLocationData().latitude, 1e-9);
        // The expected texts show 500 m in metres and 2750 m as 2 km, the whole kilometres.
        String near = "500" + app.getString(R.string.distance_m), far = "2" + app.getString(R.string.distance_km);
        assertEquals(selected.getMac().equals(MAC1) ? near : far, text(activity, R.id.tv_distance));

        // Tapping the other marker selects its device: place, time and distance follow.
        map.clickMarker(second);
        // The marker click is handled in posted work, so the looper is idled before the fields are
        // read.
        idle();
        DeviceInfo other = DeviceManager.getCachedDevice(second.getExtraInfo().getString("mac"));
        assertEquals(other.getLocation(), text(activity, R.id.tv_location));
        assertEquals(other.getMac().equals(MAC1) ? near : far, text(activity, R.id.tv_distance));
        // The map centres on the tapped device; its target latitude is compared through the same
        // string form the device stores.
        assertEquals(other.getLatitude(), String.valueOf(map.getMapStatus().target.latitude));
    }

    @Test
    public void ringAfterTheWarningAndStop() {
        StandInDevice dev = new StandInDevice(MAC1, "Buds");
        StandInHost.register(dev);
        cache(MAC1, "Buds", OWN_LAT, OWN_LNG, "Place", 1L);
        // The device is connected and idled before launch, so the screen opens with a connected
        // device.
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC1));
        idle();
        DeviceFindActivity activity = launch(0);
        Switch ring = activity.binding.swNearFind;

        // Cancelling the warning sets the switch back and sends nothing.
        tap(ring);
        // The warning dialog is a fragment; its cancel view is clicked through the dialog's view
        // tree.
        shownDialog(activity).getDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(ring.isChecked());
        // Ringing stays false, so a cancelled warning sends no ring command.
        assertFalse(dev.ringing);

        tap(ring);
        DialogFragment warning = shownDialog(activity);
        assertNotNull(warning);
        // The switch tap by itself only shows the warning; the ring command waits for
        // confirmation.
        assertFalse(dev.ringing);
        warning.getDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(dev.ringing);
        // The switch ends up checked only after the ring is confirmed.
        assertTrue(ring.isChecked());

        // Turning the switch off stops the ring at once, with no warning dialog.
        tap(ring);
        idle();
        assertFalse(dev.ringing);
        assertFalse(ring.isChecked());
    }

    @Test
    public void navigationStartsTheMapAppWithTheDeviceCoordinates() {
        // These coordinates appear unchanged in the navigation URI below.
        cache(MAC1, "Buds", 22.5, 113.9, "Place", 1L);
        DeviceFindActivity activity = launch(0);

        activity.binding.clRemoteFind.performClick();
        // The remote-find area opens a dialog listing map apps; the Baidu Map option starts the
        // navigation.
        shownDialog(activity).getDialog().findViewById(R.id.tv_baidu_map).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only the prefix of the URI is checked, up to the parameter after location; the data
        // string is the failure message.
        assertTrue(started.getDataString(), started.getDataString().startsWith("baidumap://map/geocoder?location=22.5,113.9&"));
    }
}
