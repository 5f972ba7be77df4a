package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import com.selviro.remax.R;
import com.selviro.remax.ui.DeviceListActivity;
import com.selviro.remax.ui.DeviceScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    public static class CountingViewModel extends ViewModel {
        public boolean cleared;

        @Override
        protected void onCleared() {
            cleared = true;
        }
    }

    @Test
    public void viewModelIsCreatedOncePerOwnerAndSurvivesRecreation() {
        ActivityController<ComponentActivity> first = Robolectric.buildActivity(ComponentActivity.class).setup();
        CountingViewModel model = new DataHolder(first.get()).getViewModel(CountingViewModel.class);
        assertSame(model, new DataHolder(first.get()).getViewModel(CountingViewModel.class));

        first.recreate();
        assertSame(model, new DataHolder(first.get()).getViewModel(CountingViewModel.class));

        ActivityController<ComponentActivity> other = Robolectric.buildActivity(ComponentActivity.class).setup();
        assertNotSame(model, new DataHolder(other.get()).getViewModel(CountingViewModel.class));

        first.pause().stop().destroy();
        assertTrue(model.cleared);
    }

    @Test
    public void scanPermissionPromptAsksAndOpensScanWhenGranted() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.binding.llAddDevice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.warnDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void versionStringsAreDotSeparatedDigits() {
        assertTrue(AppHelper.isVersionString("1.2.10"));
        assertTrue(AppHelper.isVersionString("3"));
        assertFalse(AppHelper.isVersionString("1..2"));
        assertFalse(AppHelper.isVersionString("1.2b"));
        assertFalse(AppHelper.isVersionString("v1.2"));
        assertFalse(AppHelper.isVersionString(""));
        assertFalse(AppHelper.isVersionString(null));
    }

    @Test
    public void macAddressesAreSixHexPairsJoinedByColons() {
        assertTrue(AppHelper.isValidMacAddress("AA:bb:01:23:45:6F"));
        assertFalse(AppHelper.isValidMacAddress("AA-BB-01-23-45-6F"));
        assertFalse(AppHelper.isValidMacAddress("AA:BB:01:23:45:6G"));
        assertFalse(AppHelper.isValidMacAddress("AA:BB:01:23:45"));
        assertFalse(AppHelper.isValidMacAddress(null));

        assertNull(AppHelper.getRemoteBluetoothDevice("AA:BB:01:23:45"));
        assertEquals("AA:BB:01:23:45:6F", AppHelper.getRemoteBluetoothDevice("AA:BB:01:23:45:6F").getAddress());
    }

    @Test
    public void bytesPrintAsUnsignedHexAndDatesParseOrGiveNull() {
        assertEquals("0xFF ", AppHelper.byteToHex((byte) -1));
        assertEquals("0x01 0xAB ", AppHelper.bytesToHex(new byte[]{1, (byte) 0xAB}));
        assertNull(AppHelper.bytesToHex(null));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(AppHelper.parseDateTime("2024-03-05 07:45"));
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(7, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, calendar.get(Calendar.MINUTE));
        assertNull(AppHelper.parseDateTime("2024-03-05"));
    }
}
