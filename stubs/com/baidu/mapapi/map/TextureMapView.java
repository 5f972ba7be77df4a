// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A map view that draws a plain grid with the markers' icons and the own position (a blue point
 * with its heading), projected around the map status target; a tap on a marker's icon reaches the
 * map's marker click listener.
 */
public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControls = true;
    private boolean paused;
    private boolean destroyed;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The flag is stored, but this stub draws no zoom buttons, unlike the Baidu SDK, which shows
     * or hides them.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    /**
     * Only clears a flag that blocks marker taps; the Baidu SDK resumes the map's rendering here.
     */
    public void onResume() {
        paused = false;
    }

    /**
     * Only sets a flag that blocks marker taps; the Baidu SDK pauses the map's rendering here.
     */
    public void onPause() {
        paused = true;
    }

    /**
     * Only marks the view so that taps are ignored; the Baidu SDK frees the map's resources here.
     */
    public void onDestroy() {
        destroyed = true;
    }

    /** Screen point of a position: web-mercator scale of the zoom level around the target. */
    private PointF project(LatLng point) {
        MapStatus status = map.getMapStatus();
        LatLng centre = status.target;
        if (centre == null) {
            MyLocationData own = map.getLocationData();
            centre = own != null ? new LatLng(own.latitude, own.longitude) : point;
        }
        double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(centre.latitude)) / Math.pow(2, status.zoom)
                / getResources().getDisplayMetrics().density;
        double dx = Math.toRadians(point.longitude - centre.longitude) * 6378137.0 * Math.cos(Math.toRadians(centre.latitude));
        double dy = Math.toRadians(point.latitude - centre.latitude) * 6378137.0;
        return new PointF((float) (getWidth() / 2f + dx / metresPerPixel), (float) (getHeight() / 2f - dy / metresPerPixel));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE6, 0xEE, 0xE0));
        paint.setColor(Color.rgb(0xC8, 0xD2, 0xC0));
        paint.setStrokeWidth(2);
        int step = Math.max(1, Math.min(getWidth(), getHeight()) / 6);
        for (int x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (Overlay overlay : map.getOverlays()) {
            Marker marker = (Marker) overlay;
            PointF p = project(marker.position);
            Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
        MyLocationData own = map.getLocationData();
        if (map.isMyLocationEnabled() && own != null) {
            PointF p = project(new LatLng(own.latitude, own.longitude));
            paint.setColor(Color.rgb(0x1E, 0x6F, 0xE8));
            canvas.drawCircle(p.x, p.y, 14, paint);
            MyLocationConfiguration config = map.getLocationConfiguration();
            if (config == null || config.enableDirection) {
                paint.setStrokeWidth(5);
                double angle = Math.toRadians(own.direction);
                canvas.drawLine(p.x, p.y, (float) (p.x + 40 * Math.sin(angle)), (float) (p.y - 40 * Math.cos(angle)), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !paused && !destroyed) {
            for (Overlay overlay : map.getOverlays()) {
                Marker marker = (Marker) overlay;
                PointF p = project(marker.position);
                Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap();
                float half = icon == null ? 12 : icon.getWidth() / 2f;
                float height = icon == null ? 12 : icon.getHeight();
                if (Math.abs(event.getX() - p.x) <= half && event.getY() <= p.y + 12 && event.getY() >= p.y - height) {
                    map.clickMarker(marker);
                    return true;
                }
            }
        }
        return true;
    }
}
