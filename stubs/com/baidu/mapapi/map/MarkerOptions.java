// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Builds a Marker when the map adds it; here only a missing position is refused, and a marker
 * without an icon is drawn as a red point.
 */
public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private boolean clickable = true;
    private Bundle extraInfo;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay build() {
        if (position == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        Marker marker = new Marker();
        marker.position = position;
        marker.clickable = clickable;
        marker.extraInfo = extraInfo;
        marker.icon = icon;
        return marker;
    }
}
