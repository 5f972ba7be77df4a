package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (the SDK is not served). Written by the core
 * helper with CoordType; the rest of com.baidu.mapapi is the map stand-in. Like the SDK,
 * initialize fails until privacy was agreed; it keeps the coordinate type the app sets.
 */
public final class SDKInitializer {
    private static boolean agreePrivacy;
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("map privacy policy not agreed");
        }
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
