package permission;

/**
 * Stand-in for the runtime-permission library's manifest entry of one uses-permission tag (the
 * library is not served). Filled by AppHelper.parseManifest.
 */
public final class ManifestPermission {
    public String name;
    public int maxSdkVersion;
    public int usesPermissionFlags;
}
