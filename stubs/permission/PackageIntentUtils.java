package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

/**
 * Stand-in for the runtime-permission library's intent and list helpers (the library is not
 * served).
 */
public final class PackageIntentUtils {
    private PackageIntentUtils() {
    }

    // True when some activity on the device can open the intent; a null intent cannot.
    public static boolean canResolve(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    // The "package:<name>" uri that the app details settings page takes.
    public static Uri getAppDetailsUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    public static boolean contains(List<String> permissions, String permission) {
        return permissions.contains(permission);
    }
}
