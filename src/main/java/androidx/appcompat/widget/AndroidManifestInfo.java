package androidx.appcompat.widget;

import java.util.ArrayList;

/**
 * The app's own holder class (not part of AppCompat): the manifest summary that
 * AppHelper.parseManifest fills.
 */
public final class AndroidManifestInfo {
    public Object packageName;
    public Object usesSdkInfo;
    public Object permissionInfoList = new ArrayList<>();
    public Object applicationInfo;
    public Object activityInfoList = new ArrayList<>();
    public Object serviceInfoList = new ArrayList<>();
}
