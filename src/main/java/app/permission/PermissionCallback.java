package app.permission;

/**
 * Result of a runtime permission request.
 */
public interface PermissionCallback {
    void onFindPermissionResult(boolean allGranted);
}
