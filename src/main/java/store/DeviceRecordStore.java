package store;

import com.blankj.utilcode.util.SPUtils;

/**
 * Record of the products connected on this phone: the first RCSP connection of each MAC is kept
 * (product id, type, label, time) in the "device_record" preferences; later ones are skipped.
 */
public final class DeviceRecordStore {
    public static DeviceRecordStore instance;

    public static void recordDevice(String productId, String mac, String typeName, String label) {
        SPUtils records = SPUtils.getInstance("device_record");
        if (records.contains(mac)) {
            return;
        }
        records.put(mac, productId + "," + typeName + "," + label + "," + System.currentTimeMillis());
    }
}
