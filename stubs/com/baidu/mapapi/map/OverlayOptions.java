// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

/** Describes an overlay to add; BaiduMap.addOverlays turns it into the overlay. */
public abstract class OverlayOptions {
    abstract Overlay build();
}
