// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map model behind a TextureMapView: keeps the overlays (markers with their extra info), the
 * own-position data and configuration, and the map status; every change redraws the view.
 */
public final class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private final List<Overlay> overlays = new ArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMarkerClickListener markerClickListener;

    BaiduMap(View view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        view.invalidate();
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    /** Shown only while my-location is enabled. */
    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(option.build());
        }
        overlays.addAll(added);
        view.invalidate();
        return added;
    }

    /** Applied at once (the stand-in does not animate). */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) {
            mapStatus = update.status;
            view.invalidate();
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Stand-in only (no SDK API): the overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /** Stand-in only (no SDK API): a tap on a clickable marker, as the view's touch handling does. */
    public boolean clickMarker(Marker marker) {
        return marker != null && marker.clickable && markerClickListener != null
                && markerClickListener.onMarkerClick(marker);
    }
}
