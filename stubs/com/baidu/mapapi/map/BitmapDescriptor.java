// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** An icon for a marker or the my-location point. */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
