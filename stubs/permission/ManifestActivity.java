package permission;

/**
 * Stand-in for the runtime-permission library's manifest entry of one activity tag (the library is
 * not served). Filled by AppHelper.parseManifest.
 */
public final class ManifestActivity {
    public String name;
    public boolean supportsPictureInPicture;
}
