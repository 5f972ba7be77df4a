package store;

import com.blankj.utilcode.util.SPUtils;

/**
 * Record of the products connected on this phone: each RCSP connection stores the MAC's product
 * id, type, label and time in the "device_record" preferences.
 */
public final class DeviceRecordStore {
    public static DeviceRecordStore instance;

    public static void recordDevice(String productId, String mac, String typeName, String label) {
        SPUtils.getInstance("device_record").put(mac, productId + "," + typeName + "," + label + "," + System.currentTimeMillis());
    }
}
