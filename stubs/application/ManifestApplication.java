package application;

/**
 * Stand-in for the runtime-permission library's manifest entry of the application tag (the library
 * is not served). Filled by AppHelper.parseManifest.
 */
public final class ManifestApplication {
    public String name;
    public boolean requestLegacyExternalStorage;
}
