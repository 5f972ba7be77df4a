/*
 * Checks a group of runtime permissions together, answering true only when each listed permission
 * is granted; an empty list counts as granted.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public final class PermissionHelper {
    /**
     * True when every permission in the list is granted.
     */
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Returns at the first denied permission, so later entries are not checked.
                return false;
            }
        }
        return true;
    }
}
