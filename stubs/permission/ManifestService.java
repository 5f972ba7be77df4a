package permission;

/**
 * Stand-in for the runtime-permission library's manifest entry of one service tag (the library is
 * not served). Filled by AppHelper.parseManifest.
 */
public final class ManifestService {
    public String name;
    public String permission;
}
