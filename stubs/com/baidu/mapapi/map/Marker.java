// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker on the map, made from MarkerOptions. */
public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    boolean clickable;

    public LatLng getPosition() {
        return position;
    }
}
