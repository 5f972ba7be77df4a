package rom;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

/**
 * Stand-in for the runtime-permission library's system checks (the library is not served): app
 * ops exist from Android 4.4 on, and the MIUI permission editor on Xiaomi systems.
 */
public final class DeviceRom {
    private DeviceRom() {
    }

    public static boolean isOpsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isMiuiPermissionSupported() {
        return RomUtils.isXiaomi();
    }
}
