// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

/** A change of the map status. */
public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
