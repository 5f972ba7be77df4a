package androidx.appcompat.widget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import app.data.AppHelper;
import app.data.PreferenceStore;
import app.model.ProductType;
import app.sleep.BluetoothManager;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;
import app.sleep.LocationManager2;
import app.sleep.SleepDataCallback;

import com.selviro.remax.R;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.database.AppDatabase;
import com.selviro.remax.database.dao.DeviceInfoDao;
import com.selviro.remax.database.entity.DeviceInfoEntity;
import com.selviro.remax.ui.DeviceListActivity;
import com.selviro.remax.ui.SplashActivity;

import java.util.ArrayList;

/**
 * The app's small tasks, one class chosen by kind (not AppCompat code). Kinds 7, 8, 9 and 11 open
 * the database and must run off the main thread.
 * <ul>
 * <li>6 (BluetoothManager): scan timeout, stops the LE scan.</li>
 * <li>7 (DeviceManager): loads the saved devices into the device cache (cached on the main thread).</li>
 * <li>8 (DeviceInfo): saves the device's row.</li>
 * <li>9 (String mac): deletes the device's row.</li>
 * <li>10 (LocationManager2): stops location.</li>
 * <li>11 (SleepDataCallback): hands the current device's sleep records, oldest first, to the callback.</li>
 * <li>12 (SplashActivity): opens the device list and closes the splash.</li>
 * </ul>
 */
public final class AppTask implements Runnable {
    public final int kind;
    public final Object owner;

    public AppTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private static AppDatabase openDatabase() {
        return Room.databaseBuilder(AppHelper.appContext, AppDatabase.class, "app_database").build();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((BluetoothManager) owner).stopLeScan();
                return;
            case 7: {
                DeviceManager manager = (DeviceManager) owner;
                AppDatabase database = openDatabase();
                ArrayList<DeviceInfo> devices = new ArrayList<>();
                SharedPreferences preferences = (SharedPreferences) PreferenceStore.getInstance().preferences;
                for (DeviceInfoEntity entity : database.deviceInfoDao().getDeviceInfoList()) {
                    DeviceInfo info = DeviceInfo.fromEntity(entity);
                    info.setIconResId(R.drawable.ic_headphone);
                    ProductType productType = ProductType.fromProductId(info.getProductId());
                    if (productType != null) {
                        info.setProductName(productType.getProductName());
                        int page = preferences.getInt(AppHelper.getDeviceImageKey(info.getMac()), 0);
                        info.setImageResId(productType.getImageResId(page));
                    }
                    devices.add(info);
                }
                database.close();
                // The cache is read on the main thread, so it is filled there.
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (DeviceInfo info : devices) {
                        manager.cacheDevice(info);
                    }
                });
                return;
            }
            case 8: {
                AppDatabase database = openDatabase();
                database.deviceInfoDao().addDevice(((DeviceInfo) owner).toEntity());
                database.close();
                return;
            }
            case 9: {
                AppDatabase database = openDatabase();
                DeviceInfoDao dao = database.deviceInfoDao();
                DeviceInfoEntity entity = dao.getDeviceInfo((String) owner);
                if (entity != null) {
                    dao.removeDevice(entity);
                }
                database.close();
                return;
            }
            case 10:
                ((LocationManager2) owner).stopLocation();
                return;
            case 11: {
                AppDatabase database = openDatabase();
                String address = DeviceHolderProvider.instance.address;
                ((SleepDataCallback) owner).accept(database.sleepDataDao().getSleepDataListByMac(address));
                database.close();
                return;
            }
            case 12: {
                SplashActivity activity = (SplashActivity) owner;
                activity.startActivity(new Intent(activity, DeviceListActivity.class));
                activity.finish();
                return;
            }
            default:
                break;
        }
    }
}
