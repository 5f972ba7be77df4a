/*
 * Collects permission names without duplicates, then registers a one-off result launcher under a
 * fresh key and launches the system prompt. On the result it unregisters that launcher and reports
 * true only when the result map is non-empty and holds no denial.
 */
package app.data;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.permission.PermissionCallback;

/**
 * Asks the user for runtime permissions from an activity and tells the callback whether all were
 * granted.
 */
public final class PermissionRequest {
    /**
     * Gives each registration its own key, so two requests from one activity never share a
     * registry entry.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();
    public final ComponentActivity activity;
    public final List<String> permissions = new ArrayList<>();

    public PermissionRequest(ComponentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(PermissionCallback callback) {
        // The one-element array lets the result lambda reach the launcher being created here, so
        // it can unregister it.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission_request#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty map, as when no permission was listed, counts as not granted.
                    callback.onFindPermissionResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }
}
