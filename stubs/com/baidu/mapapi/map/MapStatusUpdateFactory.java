// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
