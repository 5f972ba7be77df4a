/*
 * Static helpers for the app's UI and device code. They cover toasts on the main thread, map-app
 * navigation links with coordinate conversion, and checks for the installed-apps permission. They
 * also cover manifest parsing, settings and permission-screen intents, Bluetooth address checks,
 * theme overlays and directional focus geometry for rectangles. Nested intents are chained under
 * the "sub_intent_key" extra by mergeIntents, read back by unwrapIntent, and walked by
 * startActivityForResultCompat, which falls back to each inner intent when launching the outer one
 * throws. openNavigation reads the shared static appContext, so it must be set first;
 * loadingCount, toast, suppressLayoutSupported and the two volatile callbacks are likewise
 * process-wide state. isBetterCandidate builds on isInBeam and getGapInDirection.
 */
package app.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.baidu.mapapi.model.LatLng;
import com.selviro.remax.R;
import com.selviro.remax.ui.SleepMonitorActivity;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import application.ManifestApplication;
import callback.ErrorCallback;
import callback.ResultCallback;
import java.util.Objects;
import payload.Payload;
import permission.ManifestActivity;
import permission.ManifestPermission;
import permission.ManifestService;
import permission.PackageIntentUtils;
import permission.SubIntentHelper;
import androidx.work.impl.model.WorkSpec;
import rom.DeviceRom;
import sdk.MinSdkInfo;
import source.DataSource;
import androidx.appcompat.view.ContextThemeWrapper;
import toast.ToastRunnable;

/**
 * Abstract so that subclasses implement the three instance methods; every other member is static.
 */
public abstract class AppHelper {

    /**
     * Application-wide context read by openNavigation for its package name and the no-map-app
     * message; it must be assigned before that method runs or a NullPointerException follows.
     */
    public static Context appContext;

    /**
     * Counter of pending loading operations shared across the process; decrementLoading keeps it
     * from dropping below zero.
     */
    public static int loadingCount;

    /**
     * The toast currently shown, if any; showToast cancels it before posting a new one so messages
     * do not pile up.
     */
    public static Toast toast;

    /**
     * Starts true and is cleared for good the first time ViewGroup.suppressLayout turns out to be
     * missing on a pre-Q device, so suppressLayoutCompat stops retrying the call.
     */
    public static boolean suppressLayoutSupported = true;

    /**
     * Display is posted to the main looper, so this may be called from any thread; the cancel of
     * the previous toast, however, runs on the caller's thread.
     */
    public static void showToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        new Handler(Looper.getMainLooper())
                .post(new ToastRunnable(context, text));
    }

    /**
     * Builds a scheme URI for one of three map packages and fires an ACTION_VIEW intent. Two of
     * the schemes get coordinates passed through convertCoordinates first. When no app handles the
     * URI, a localized toast is shown instead of the exception escaping.
     */
    public static void openNavigation(Context context, String pkg,
                                      double lat, double lng) {
        StringBuilder builder = new StringBuilder();
        if ("com.autonavi.minimap".equals(pkg)) {
            LatLng latLng = convertCoordinates(lat, lng);
            builder.append("androidamap://viewReGeo?sourceApplication=")
                    .append(appContext.getPackageName())
                    .append("&lat=")
                    .append(latLng.latitude)
                    .append("&lon=")
                    .append(latLng.longitude)
                    .append("&dev=0");
        } else if ("com.baidu.BaiduMap".equals(pkg)) {
            // This scheme takes the raw coordinates and declares them as bd09ll, so no conversion
            // is done for it.
            builder.append("baidumap://map/geocoder?location=")
                    .append(lat).append(",").append(lng)
                    .append("&coord_type=bd09ll&src=")
                    .append(appContext.getPackageName());
        } else if ("com.tencent.map".equals(pkg)) {
            LatLng latLng = convertCoordinates(lat, lng);
            builder.append("qqmap://map/routeplan?type=drive")
                    .append("&fromcoord=CurrentLocation&tocoord=")
                    .append(latLng.latitude).append(",")
                    .append(latLng.longitude)
                    .append("&referer=YOUR_TENCENT_MAP_KEY");
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(builder.toString()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            showToast(appContext, appContext.getString(R.string.no_map_app));
        }
    }

    // Converts Baidu (bd09ll) coordinates for the Amap and Tencent map schemes
    public static LatLng convertCoordinates(double lat, double lng) {
        // Shifts the point by fixed offsets, converts it to polar form with small sine and cosine
        // corrections to radius and angle, then converts back to Cartesian; the LatLng is built
        // with latitude first.
        double x = lng - 0.0065;
        double y = lat - 0.006;

        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);

        double lngNew = z * Math.cos(theta);
        double latNew = z * Math.sin(theta);

        return new LatLng(latNew, lngNew);
    }

    /**
     * Compares only the language of the first configured locale, so every Chinese region variant
     * counts as Chinese regardless of country.
     */
    public static boolean isChineseLocale(Context context) {
        return Locale.CHINESE.getLanguage()
                .equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * Returns true unless a check positively denies access. When the runtime permission is
     * declared as dangerous, or the secure setting enables it, the self-permission grant decides.
     * Otherwise, on ROMs with app-op support and the vendor permission scheme, the app op is read
     * by reflection and only a mode other than MODE_ALLOWED yields false.
     */
    @SuppressWarnings("DiscouragedPrivateApi, JavaReflectionMemberAccess")
    public static boolean hasInstalledAppsPermission(Context context) {
        if (checkInstalledAppsPermission(context)) {
            return context.checkSelfPermission("com.android.permission.GET_INSTALLED_APPS")
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (DeviceRom.isOpsSupported()) {
            //检测AppOpsManager#OP_GET_INSTALLED_APPS是否存在
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                appOpsClass.getDeclaredField("OP_GET_INSTALLED_APPS");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            // Without the vendor permission scheme the op is not checked and access is assumed.
            if (!DeviceRom.isMiuiPermissionSupported()) {
                return true;
            }
            AppOpsManager appOpsManager = (AppOpsManager)
                    context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo ai = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = ai.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                int opGetInstalledApps;
                try {
                    // Reads the static op constant when the platform declares it; otherwise the
                    // fixed fallback code 10022 is used.
                    opGetInstalledApps = (int) appOpsClass.getDeclaredField("OP_GET_INSTALLED_APPS")
                            .get(Integer.class);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    opGetInstalledApps = 10022;
                }
                Class[] args = new Class[3];
                args[0] = int.class;
                args[1] = int.class;
                args[2] = String.class;
                // Called by reflection with the numeric op code, uid and package; the NoThrow
                // variant reports denial as a returned mode instead of throwing SecurityException.
                Method noThrowMethod = appOpsClass.getMethod("checkOpNoThrow", args);
                int mode = (int) noThrowMethod.invoke(appOpsManager, opGetInstalledApps, uid, pkg);
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return false;
                }
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                    | IllegalAccessException | RuntimeException ignored) {
            }
            // Reaching here means the op was allowed or could not be read through reflection, and
            // both cases are reported as granted.
            return true;
        }
        return true;
    }

    /**
     * Decides whether the installed-apps permission is a runtime permission on this device. A
     * declared permission answers by its protection level alone. An unknown permission falls
     * through to an OEM secure setting, where only the value 1 yields true and a missing setting
     * yields false.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean checkInstalledAppsPermission(Context context) {
        try {
            PermissionInfo permissionInfo = context.getPackageManager()
                    .getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
            if (permissionInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return permissionInfo.getProtection()
                            == PermissionInfo.PROTECTION_DANGEROUS;
                } else {
                    @SuppressWarnings("deprecation")
                    int protectionLevel = permissionInfo.protectionLevel;
                    // Masking with 0xf keeps only the base protection level, dropping flag bits
                    // such as privileged or development, before comparing with
                    // PROTECTION_DANGEROUS.
                    return (protectionLevel & 0xf) == PermissionInfo.PROTECTION_DANGEROUS;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            return Settings.Secure.getInt(context.getContentResolver(),
                    "oem_installed_apps_runtime_permission_enable") == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the text does not match "yyyy-MM-dd HH:mm"; a new formatter per call keeps
     * the non-thread-safe SimpleDateFormat from being shared between threads.
     */
    @Nullable
    public static Date parseDateTime(String s) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            return formatter.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Negative bytes print in their unsigned form, so (byte) -1 gives "0xFF " with the trailing
     * space included.
     */
    @SuppressLint("DefaultLocale")
    public static String byteToHex(byte b) {
        return "0x" + String.format("%02X", b) + " ";
    }

    /**
     * Null yields null and an empty array an empty string; {0x0A, (byte) 0xFF} gives "0x0A 0xFF ",
     * keeping the same trailing space as byteToHex.
     */
    @SuppressLint("DefaultLocale")
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append("0x").append(String.format("%02X", b)).append(" ");
        }
        return sb.toString();
    }

    /**
     * Checks a permission list such as the one parseManifest builds against a required
     * maxSdkVersion, using the first entry whose name matches. parseManifest stores
     * Integer.MAX_VALUE when the attribute is absent, so passing Integer.MAX_VALUE as
     * requireMaxSdk demands that no maxSdkVersion be declared at all.
     */
    @SuppressWarnings("unused")
    public static void checkPermissionMaxSdk(@NonNull List<ManifestPermission> permissions,
                                             @NonNull String permission,
                                             int requireMaxSdk) {
        ManifestPermission manifestPermission = null;
        for (ManifestPermission elem : permissions) {
            if (TextUtils.equals(elem.name, permission)) {
                manifestPermission = elem;
                break;
            }
        }
        if (manifestPermission == null) {
            throw new IllegalStateException("Please register permissions in the " +
                    "AndroidManifest.xml file " +
                    "<uses-permission android:name=\"" + permission + "\" />");
        }
        int maxSdk = manifestPermission.maxSdkVersion;
        // Example: a declaration with maxSdkVersion 28 and requireMaxSdk 30 throws, naming 30 as
        // the minimum; with requireMaxSdk Integer.MAX_VALUE the message asks to delete the
        // attribute instead.
        if (maxSdk < requireMaxSdk) {
            throw new IllegalArgumentException("The AndroidManifest.xml file " +
                    "<uses-permission android:name=\"" + permission + "\" " +
                    "android:maxSdkVersion=\"" + maxSdk + "\" /> does not meet " +
                    "the requirements, " + (requireMaxSdk != Integer.MAX_VALUE ?
                    "the minimum requirement for maxSdkVersion is " + requireMaxSdk :
                    "please delete the android:maxSdkVersion=\"" + maxSdk + "\" attribute"));
        }
    }

    // Reads package, min SDK, permissions, application, activities and services from a manifest
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static androidx.appcompat.widget.AndroidManifestInfo parseManifest(Context context, int cookie)
            throws IOException, XmlPullParserException {
        String androidNamespace = "http://schemas.android.com/apk/res/android";
        androidx.appcompat.widget.AndroidManifestInfo manifestInfo = new androidx.appcompat.widget.AndroidManifestInfo();
        // The cookie selects which loaded asset package's binary manifest is read;
        // try-with-resources closes the parser even when parsing throws.
        try (XmlResourceParser parser = context.getAssets()
                .openXmlResourceParser(cookie, "AndroidManifest.xml")) {
            // A do-while is used because the parser starts on START_DOCUMENT, so the current event
            // is inspected before the first next(); only START_TAG events are handled and
            // END_DOCUMENT ends the loop.
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (TextUtils.equals("manifest", tagName)) {
                        // Read without a namespace, since package is a plain attribute of the
                        // manifest element rather than one in the android namespace.
                        manifestInfo.packageName = parser.getAttributeValue(null, "package");
                    }
                    if (TextUtils.equals("uses-sdk", tagName)) {
                        MinSdkInfo minSdkInfo = new MinSdkInfo();
                        minSdkInfo.minSdkVersion = parser.getAttributeIntValue(androidNamespace,
                                "minSdkVersion", 0);
                        manifestInfo.usesSdkInfo = minSdkInfo;
                    }
                    // All three permission tag forms become entries in the same list in document
                    // order, so a permission declared under two forms appears twice.
                    if (TextUtils.equals("uses-permission", tagName)
                            || TextUtils.equals("uses-permission-sdk-23", tagName)
                            || TextUtils.equals("uses-permission-sdk-m", tagName)) {
                        List permissions = (List) manifestInfo.permissionInfoList;
                        ManifestPermission manifestPermission = new ManifestPermission();
                        manifestPermission.name = parser.getAttributeValue(androidNamespace, "name");
                        // Integer.MAX_VALUE marks an absent maxSdkVersion, which
                        // checkPermissionMaxSdk relies on.
                        manifestPermission.maxSdkVersion = parser.getAttributeIntValue(androidNamespace,
                                "maxSdkVersion", Integer.MAX_VALUE);
                        manifestPermission.usesPermissionFlags = parser.getAttributeIntValue(androidNamespace,
                                "usesPermissionFlags", 0);
                        permissions.add(manifestPermission);
                    }
                    if (TextUtils.equals("application", tagName)) {
                        ManifestApplication manifestApplication = new ManifestApplication();
                        manifestApplication.name = parser.getAttributeValue(androidNamespace, "name");
                        manifestApplication.requestLegacyExternalStorage = parser.getAttributeBooleanValue(
                                androidNamespace, "requestLegacyExternalStorage", false);
                        // If several application tags appeared, the last one would replace the
                        // earlier ones; uses-sdk is overwritten the same way.
                        manifestInfo.applicationInfo = manifestApplication;
                    }
                    // Aliases are collected into the same list as activities, each under its own
                    // name.
                    if (TextUtils.equals("activity", tagName)
                            || TextUtils.equals("activity-alias", tagName)) {
                        List activities = (List) manifestInfo.activityInfoList;
                        ManifestActivity manifestActivity = new ManifestActivity();
                        manifestActivity.name = parser.getAttributeValue(androidNamespace, "name");
                        manifestActivity.supportsPictureInPicture = parser.getAttributeBooleanValue(
                                androidNamespace, "supportsPictureInPicture", false);
                        activities.add(manifestActivity);
                    }
                    if (TextUtils.equals("service", tagName)) {
                        List services = (List) manifestInfo.serviceInfoList;
                        ManifestService manifestService = new ManifestService();
                        manifestService.name = parser.getAttributeValue(androidNamespace, "name");
                        manifestService.permission = parser.getAttributeValue(androidNamespace, "permission");
                        services.add(manifestService);
                    }
                }
            } while (parser.next() != XmlPullParser.END_DOCUMENT);
        }
        return manifestInfo;
    }

    /**
     * Accepts only the colon form with exactly 17 characters. Positions where i % 3 == 2 (2, 5, 8,
     * 11, 14) must be ':' and every other position a hex digit in either case. So
     * "AA:bb:0C:DD:EE:FF" passes while "AA-BB-CC-DD-EE-FF" fails at index 2.
     */
    public static boolean isValidMacAddress(String macAddress) {
        // 检查 MAC 地址是否为 null 或长度不正确
        if (macAddress == null || macAddress.length() != 17) {
            return false;
        }

        // 验证 MAC 地址格式
        for (int i = 0; i < macAddress.length(); i++) {
            char ch = macAddress.charAt(i);
            if (i % 3 == 2) {
                // 每三个字符应该是一个冒号
                if (ch != ':') {
                    return false;
                }
            } else {
                // 只能是十六进制字符
                if (!(ch >= '0' && ch <= '9') && !(ch >= 'a' && ch <= 'f') && !(ch >= 'A' && ch <= 'F')) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Follows the chain of intents nested under "sub_intent_key" and returns the innermost one, or
     * the argument itself when nothing is nested. From Android 13 the nested intent is read
     * through SubIntentHelper, earlier through getParcelableExtra.
     */
    public static Intent unwrapIntent(@NonNull Intent intent) {
        Intent subIntent;
        if (isAndroid13OrLater()) {
            subIntent = (Intent) SubIntentHelper.getSubIntent(intent);
        } else {
            subIntent = intent.getParcelableExtra("sub_intent_key");
        }
        if (subIntent != null) {
            return unwrapIntent(subIntent);
        }
        return intent;
    }

    /**
     * Appends src to the end of dest's nesting chain and returns dest, so
     * startActivityForResultCompat tries the outer intent first and src last. If either argument
     * is null the other is returned unchanged, and both null gives null.
     */
    public static Intent mergeIntents(@Nullable Intent dest, @Nullable Intent src) {
        if (dest == null && src != null) {
            return src;
        } else if (src == null) {
            return dest;
        }
        // Putting the extra on the innermost intent rather than on dest keeps any fallbacks
        // already chained inside dest.
        unwrapIntent(dest).putExtra("sub_intent_key", src);
        return dest;
    }

    /**
     * Offers a vendor per-app permission editor with the security-center launcher as its fallback.
     * Each intent is dropped when no activity resolves it. The result is the merged chain, the
     * single resolvable intent, or null when neither resolves.
     */
    public static Intent getPermissionEditorIntent(Activity activity) {
        Intent editorIntent = new Intent().setAction("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", activity.getPackageName());
        Intent securityCenterIntent = activity.getPackageManager()
                .getLaunchIntentForPackage("com.miui.securitycenter");
        if (!PackageIntentUtils.canResolve(activity, securityCenterIntent)) {
            securityCenterIntent = null;
        }
        if (!PackageIntentUtils.canResolve(activity, editorIntent)) {
            editorIntent = null;
        }
        if (PackageIntentUtils.canResolve(activity, securityCenterIntent)) {
            return mergeIntents(editorIntent, securityCenterIntent);
        }
        return editorIntent;
    }

    /**
     * Falls back from the app's own details page to the application list, then the
     * manage-applications screen, and finally the top-level settings screen, which is returned
     * without a resolve check.
     */
    public static Intent getAppSettingsIntent(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(PackageIntentUtils.getAppDetailsUri(context));
        if (PackageIntentUtils.canResolve(context, intent)) {
            return intent;
        }
        intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        if (PackageIntentUtils.canResolve(context, intent)) {
            return intent;
        }
        intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        if (PackageIntentUtils.canResolve(context, intent)) {
            return intent;
        }
        return new Intent(Settings.ACTION_SETTINGS);
    }

    /**
     * From Android O the documented package extra is used; before that the same action is sent
     * with "app_package" and "app_uid" extras. Either way, an unresolvable intent is replaced by
     * getAppSettingsIntent's chain.
     */
    @SuppressLint("InlinedApi")
    public static Intent getNotificationSettingsIntent(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        if (!PackageIntentUtils.canResolve(activity, intent)) {
            intent = getAppSettingsIntent(activity);
        }
        return intent;
    }

    /**
     * Prefixes the start time's HH:mm with a part-of-day label chosen by hour: below 6, below 9,
     * below 12, below 18, then evening. A start at 07:30 has hour 7 and gives the morning string
     * followed by "07:30". An unparsable time gives an empty string.
     */
    public static String getTimePeriodLabel(SleepMonitorActivity activity,
                                            String beginTime) {
        Date date = parseDateTime(beginTime);
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hourTime = calendar.get(Calendar.HOUR_OF_DAY);
        if (hourTime < 6) {
            return activity.getString(R.string.early_morning) +
                    new SimpleDateFormat("HH:mm", Locale.CHINA)
                            .format(date);
        } else if (hourTime < 9) {
            return activity.getString(R.string.morning) +
                    new SimpleDateFormat("HH:mm", Locale.CHINA)
                            .format(date);
        } else if (hourTime < 12) {
            return activity.getString(R.string.forenoon) +
                    new SimpleDateFormat("HH:mm", Locale.CHINA)
                            .format(date);
        } else if (hourTime < 18) {
            return activity.getString(R.string.afternoon) +
                    new SimpleDateFormat("HH:mm", Locale.CHINA)
                            .format(date);
        } else {
            return activity.getString(R.string.evening) +
                    new SimpleDateFormat("HH:mm", Locale.CHINA)
                            .format(date);
        }
    }

    /**
     * Returns null when the address fails isValidMacAddress or the device has no Bluetooth
     * adapter, and otherwise the adapter's device object for that address.
     */
    public static BluetoothDevice getRemoteBluetoothDevice(String macAddress) {
        if (!isValidMacAddress(macAddress)) return null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return null;
        return adapter.getRemoteDevice(macAddress);
    }

    /**
     * Both key builders append the address's String hash to a fixed prefix, so one address always
     * maps to the same key; a null address throws NullPointerException.
     */
    public static String getDeviceImageKey(String macAddress) {
        return "device_image_index" + macAddress.hashCode();
    }

    public static String getEqCheckedKey(String macAddress) {
        return "eq_checked" + macAddress.hashCode();
    }

    /**
     * Floors the shared counter at zero so that unmatched decrements cannot make it negative.
     */
    public static void decrementLoading() {
        if (loadingCount > 0) {
            loadingCount--;
        }
    }

    /**
     * Both log helpers prepend a fixed app-wide prefix to the tag so the app's messages can be
     * filtered together.
     */
    public static void logError(String tag, String info) {
        Log.e("RemaxLog " + tag, info);
    }

    public static void logInfo(String tag, String info) {
        Log.i("RemaxLog " + tag, info);
    }

    /**
     * These version checks compare raw API levels 29, 30 and 33, which are Android 10, 11 and 13.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * Instance contract for subclasses; none of the static helpers in this class call these three
     * methods.
     */
    public abstract void attach(Payload payload);

    public abstract DataSource getDataSource();

    public abstract long getTimeMillis();

    /**
     * Process-wide callbacks; volatile makes an assignment on one thread visible to readers on
     * other threads without locking.
     */
    public static volatile ErrorCallback observer;

    public static volatile ResultCallback callback;

    /**
     * Wraps the context in the materialThemeOverlay style when one is set and the context is not
     * already a wrapper for that same style, so repeated calls do not stack wrappers. A theme
     * attribute from the view's attributes is then applied on top, the android one first in
     * precedence. Without an overlay the context is returned unchanged.
     */
    @SuppressLint("PrivateApi")
    public static Context applyThemeOverlay(@NonNull Context context, AttributeSet set,
                                            int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(set, AppHelper.overlayAttrs, defStyleAttr, defStyleRes);
        @StyleRes final int themeOverlayId = ta.getResourceId(0, 0);
        final boolean hasThemeOverlay = themeOverlayId != 0;
        // The first TypedArray is recycled before ta is reassigned, because after reassignment it
        // could no longer be released.
        ta.recycle();
        boolean isTargetTheme = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (hasThemeOverlay && !isTargetTheme) {
            context = new ContextThemeWrapper(context, themeOverlayId);
            // Reading through the wrapped context resolves attributes against the overlay theme;
            // indexes 0 and 1 follow the order of themeAttrs.
            ta = context.obtainStyledAttributes(set, AppHelper.themeAttrs);
            final int appCompatTheme = ta.getResourceId(0, 0);
            final int themeId = ta.getResourceId(1, 0);
            ta.recycle();
            final int resId = appCompatTheme != 0 ? appCompatTheme : themeId;
            if (resId != 0) {
                context.getTheme().applyStyle(resId, true);
            }
        }
        return context;
    }

    /**
     * Single-entry attribute list whose only entry is read at index 0 in applyThemeOverlay.
     */
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Tries to start the intent from the host. If that throws for any reason, including a host of
     * the wrong type, it retries with the intent nested under "sub_intent_key", recursing until
     * one start succeeds (true) or no nested intent remains (false). With a chain from
     * mergeIntents(editor, launcher), a failing editor start falls back to the launcher.
     */
    public static boolean startActivityForResultCompat(com.google.android.material.button.AppCallback pair,
                                                       Intent intent, int requestCode) {
        try {
            // 9 marks an Activity host, anything else a Fragment
            switch (pair.kind) {
                case 9:
                    ((Activity) pair.host).startActivityForResult(intent, requestCode);
                    break;
                default: {
                    Fragment fragment = ((Fragment) pair.host);
                    //noinspection deprecation
                    fragment.startActivityForResult(intent, requestCode);
                    break;
                }
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isAndroid13OrLater()) {
            intent = (Intent) SubIntentHelper.getSubIntent(intent);
        } else {
            intent = intent.getParcelableExtra("sub_intent_key");
        }

        if (intent == null) {
            return false;
        }
        return startActivityForResultCompat(pair, intent, requestCode);
    }

    /**
     * From Android Q suppressLayout is called directly. On older versions the call is attempted,
     * and a NoSuchMethodError clears suppressLayoutSupported, after which the method does nothing
     * on those versions.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void suppressLayoutCompat(@NonNull ViewGroup parent, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parent.suppressLayout(suppress);
        } else if (suppressLayoutSupported) {
            try {
                parent.suppressLayout(suppress);
            } catch (NoSuchMethodError ex) {
                suppressLayoutSupported = false;
            }
        }
    }

    /**
     * Order matters: android:theme is read at index 0 and the app theme attribute at index 1 in
     * applyThemeOverlay.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    /**
     * Splits on dots and requires each piece to be one or more digits: "1.2.3" passes, while
     * "1..2", "1.a" and the empty string fail. String.split drops trailing empty pieces, so "1.2."
     * passes.
     */
    public static boolean isVersionString(String input) {
        if (input == null) {
            return false;
        }
        String regex = "\\d+";
        String[] parts = input.split("\\.");
        for (String part : parts) {
            if (!part.matches(regex)) {
                return false;
            }
        }
        return true;
    }

    // Offset between the centers of both rects across the direction of movement
    public static int getCenterOffset(int direction, Rect rect1, Rect rect2) {
        // Example with FOCUS_LEFT: rects with vertical centers at 5 and 25 give 20; integer
        // halving truncates odd heights.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return Math.abs((rect1.top + rect1.height() / 2) -
                        (rect2.top + rect2.height() / 2));
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs((rect1.left + rect1.width() / 2) -
                        (rect2.left + rect2.width() / 2));
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    // Gap from rect1 to rect2 along the direction, never negative
    public static int getGapInDirection(int direction, Rect rect1, Rect rect2) {
        // Example moving right: rect1.right 100 and rect2.left 130 give 30; overlapping rects give
        // a negative raw gap, which is clamped to 0.
        int gap = 0;
        switch (direction) {
            case View.FOCUS_LEFT:
                gap = rect1.left - rect2.right;
                break;
            case View.FOCUS_RIGHT:
                gap = rect2.left - rect1.right;
                break;
            case View.FOCUS_UP:
                gap = rect1.top - rect2.bottom;
                break;
            case View.FOCUS_DOWN:
                gap = rect2.top - rect1.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, gap);
    }

    // Whether rect2 lies in the given direction from rect1
    public static boolean isInDirection(int direction, Rect rect1, Rect rect2) {
        boolean result;
        // For FOCUS_LEFT the negated expression reduces to rect1.left > rect2.left and either
        // rect1.right > rect2.right or rect1.left >= rect2.right; the other directions mirror it.
        // Example: rect1 spanning x 100..200 and rect2 spanning 0..50 gives true.
        switch (direction) {
            case View.FOCUS_LEFT:
                result = !(rect1.right <= rect2.right &&
                        rect1.left < rect2.right || rect1.left <= rect2.left);
                break;
            case View.FOCUS_RIGHT:
                result = !(rect1.left >= rect2.left &&
                        rect1.right > rect2.left || rect1.right >= rect2.right);
                break;
            case View.FOCUS_UP:
                result = !(rect1.bottom <= rect2.bottom &&
                        rect1.top < rect2.bottom || rect1.top <= rect2.top);
                break;
            case View.FOCUS_DOWN:
                result = !(rect1.top >= rect2.top &&
                        rect1.bottom > rect2.top || rect1.bottom >= rect2.bottom);
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return result;
    }

    // Whether the rects overlap across the direction of movement
    public static boolean isInBeam(int direction, Rect rect1, Rect rect2) {
        boolean isInBeam;
        // Edges are compared inclusively, so rects that merely touch count as overlapping; an
        // unknown direction throws.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                isInBeam = rect1.bottom >= rect2.top &&
                        rect1.top <= rect2.bottom;
                break;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                isInBeam = rect1.right >= rect2.left &&
                        rect1.left <= rect2.right;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return isInBeam;
    }

    // Whether rect2 beats rect3 as the next focus target when moving from rect1
    public static boolean isBetterCandidate(int direction,
                                            Rect rect1,
                                            @NonNull Rect rect2,
                                            Rect rect3) {
        // rect2 can only win when it is in the beam and rect3 is not; every other combination
        // returns false before any distance is measured.
        boolean isRect2InBeam = AppHelper.isInBeam(direction, rect1, rect2);
        boolean isRect3InBeam = AppHelper.isInBeam(direction, rect1, rect3);
        if (isRect3InBeam || !isRect2InBeam) {
            return false;
        }
        boolean isOut = false;
        switch (direction) {
            case View.FOCUS_LEFT:
                isOut = rect1.left >= rect3.right;
                break;
            case View.FOCUS_RIGHT:
                isOut = rect1.right <= rect3.left;
                break;
            case View.FOCUS_UP:
                isOut = rect1.top >= rect3.bottom;
                break;
            case View.FOCUS_DOWN:
                isOut = rect1.bottom <= rect3.top;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // If rect3 does not lie entirely beyond rect1's leading edge, the in-beam rect2 wins
        // outright.
        if (!isOut) {
            return true;
        }
        // For up and down, rect2 wins when its gap is smaller than the distance to rect3's far
        // edge, floored at 1. Moving down from bottom 100, a rect2 with top 120 (gap 20) beats a
        // rect3 ending at bottom 300 (distance 200). Left and right return true at this point.
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            int gap = AppHelper.getGapInDirection(direction, rect1, rect2);
            int farEdgeDistance;
            switch (direction) {
                case View.FOCUS_LEFT:
                    farEdgeDistance = rect1.left - rect3.left;
                    break;
                case View.FOCUS_UP:
                    farEdgeDistance = rect1.top - rect3.top;
                    break;
                case View.FOCUS_RIGHT:
                    farEdgeDistance = rect3.right - rect1.right;
                    break;
                case View.FOCUS_DOWN:
                    farEdgeDistance = rect3.bottom - rect1.bottom;
                    break;
                default:
                    throw new IllegalArgumentException("direction must be one of "
                            + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            return gap < Math.max(1, farEdgeDistance);
        }
        return true;
    }

    /**
     * Maps a WorkSpec to a Summary holding its id; a null argument throws NullPointerException
     * with the message "<this>".
     */
    public static Summary toSummary(WorkSpec detailItem) {
        Objects.requireNonNull(detailItem, "<this>");
        // Work specs of this WorkManager version have no generations, so each is generation 0.
        return new Summary(detailItem.id,
                0);
    }

    /**
     * Skips the case where both throwables are the same object because Throwable.addSuppressed
     * rejects self-suppression with IllegalArgumentException.
     */
    public static final void addSuppressedException(Throwable th, Throwable th2) {
        Objects.requireNonNull(th, "<this>");
        Objects.requireNonNull(th2, "exception");
        if (th != th2) {
            th.addSuppressed(th2);
        }
    }
}
