package sdk;

/**
 * Stand-in for the runtime-permission library's manifest entry of the uses-sdk tag (the library is
 * not served). Filled by AppHelper.parseManifest.
 */
public final class MinSdkInfo {
    public int minSdkVersion;
}
