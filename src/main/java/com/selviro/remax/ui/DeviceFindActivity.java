/*
 * Shows devices on a map together with the user's own position, heading and distance to the
 * selected device. setupViews gets a DeviceFindViewModel, makes sure its live-data holders exist,
 * observes them with DeviceFindObserver instances told apart by an index, and registers the view
 * model's listener with LocationHolder. The DEVICE_FIND_TYPE_KEY intent extra then decides which
 * markers are placed: all cached devices with names, or only the current device without a name.
 * updateMyLocation reads the latest location and direction from the view model to draw the user's
 * position and the distance label, and moveToLocation animates the camera. The map view's
 * lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.selviro.remax.ui;

import androidx.viewbinding.ViewBindings;

import app.device.listeners.DeviceFindClickListener;
import app.device.listeners.DeviceFindObserver;
import app.device.listeners.MarkerClickListener;
import app.device.listeners.PlayToggleListener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selviro.remax.R;
import com.selviro.remax.data.DeviceInfo;
import com.selviro.remax.data.DeviceMarker;
import com.selviro.remax.ui.base.BaseActivity;

import app.ui.dialog.ChooseMapDialog;
import app.ui.dialog.CommonDialog;

import app.device.viewmodel.DeviceFindViewModel;

import java.util.ArrayList;

import app.data.AppHelper;

import app.model.FindState;

import x3.ActivityDeviceFindBinding;

import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;
import app.sleep.LocationHolder;

/**
 * @Desc: 查找设备
 */
public class DeviceFindActivity extends BaseActivity<ActivityDeviceFindBinding> {
    /**
     * Assigned in setupViews. updateMyLocation and onDestroy dereference it, so both need
     * setupViews to have run first.
     */
    public DeviceFindViewModel viewModel;

    /**
     * This is also the default passed to getIntExtra, so an intent without DEVICE_FIND_TYPE_KEY
     * shows all cached devices. Any other value shows only the current device.
     */
    public static final int DEFAULT_FIND_TYPE = 0;

    /**
     * One instance of each dialog is held for the activity's lifetime, so the same dialog object
     * is reused rather than rebuilt.
     */
    public final CommonDialog warnDialog = new CommonDialog();
    public final ChooseMapDialog chooseMapDialog = new ChooseMapDialog();


    @Override
    public final ActivityDeviceFindBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_device_find, null, false);
        // As in the other bindings, id follows the lookup under way, so the exception at the end
        // names the first required view that is missing. Only the views passed to
        // ActivityDeviceFindBinding are kept; the rest are only checked.
        int id = R.id.bmap;
        TextureMapView bmap = (TextureMapView) ViewBindings.findChildViewById(view, R.id.bmap);
        if (bmap != null) {
            id = R.id.cl_control;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_control) != null) {
                id = R.id.cl_location;
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_location) != null) {
                    id = R.id.cl_near_find;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_near_find) != null) {
                        id = R.id.cl_remote_find;
                        ConstraintLayout clRemoteFind = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_remote_find);
                        if (clRemoteFind != null) {
                            id = R.id.iv_arrow;
                            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
                            if (ivArrow != null) {
                                id = R.id.iv_location;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_location) != null) {
                                    id = R.id.iv_near_find;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_near_find) != null) {
                                        id = R.id.iv_positioning;
                                        ImageView ivPositioning = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_positioning);
                                        if (ivPositioning != null) {
                                            id = R.id.iv_remote_find;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_remote_find) != null) {
                                                id = R.id.sw_near_find;
                                                Switch swNearFind = (Switch) ViewBindings.findChildViewById(view, R.id.sw_near_find);
                                                if (swNearFind != null) {
                                                    id = R.id.title_bar;
                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                                                        id = R.id.tv_distance;
                                                        TextView tvDistance = (TextView) ViewBindings.findChildViewById(view, R.id.tv_distance);
                                                        if (tvDistance != null) {
                                                            id = R.id.tv_location;
                                                            TextView tvLocation = (TextView) ViewBindings.findChildViewById(view, R.id.tv_location);
                                                            if (tvLocation != null) {
                                                                id = R.id.tv_near_find;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_near_find) != null) {
                                                                    id = R.id.tv_remote_find;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_remote_find)
                                                                            != null) {
                                                                        id = R.id.tv_time;
                                                                        TextView tvTime = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_time);
                                                                        if (tvTime != null) {
                                                                            id = R.id.tv_title;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title)
                                                                                    != null) {
                                                                                id = R.id.tv_title_location;
                                                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_title_location) != null) {
                                                                                    return new ActivityDeviceFindBinding(
                                                                                            (ConstraintLayout) view, bmap,
                                                                                            clRemoteFind, ivArrow,
                                                                                            ivPositioning, swNearFind,
                                                                                            tvDistance, tvLocation, tvTime);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // The provider is scoped to this activity, so the same view model survives configuration
        // changes and its holders may already hold values.
        viewModel = new ViewModelProvider(this).get(DeviceFindViewModel.class);
        // Observer index 0. devicesLiveData is observed without the null guard used for the
        // holders below, so it must already exist on the view model. The four observers share one
        // class and differ only in their index.
        viewModel.devicesLiveData.observe(this, new DeviceFindObserver(this, 0));
        // These holders can be null on a fresh view model. Each is created before anything is
        // registered on it. Without that, the observe(...) calls below would throw.
        if (viewModel.searchResult == null) {
            viewModel.searchResult = new MutableLiveData<>();
        }
        // Each run of setupViews replaces the search model's callback with an AppValueCallback of
        // kind 5 bound to this view model.
        viewModel.searchModel.callback = new com.jieli.bluetooth.impl.AppValueCallback(5, viewModel);
        viewModel.searchResult.observe(this, new DeviceFindObserver(this, 1));
        if (viewModel.locationLiveData == null) {
            viewModel.locationLiveData = new MutableLiveData<>();
        }
        viewModel.locationLiveData.observe(this, new DeviceFindObserver(this, 2));
        if (viewModel.directionLiveData == null) {
            viewModel.directionLiveData = new MutableLiveData<>();
        }
        viewModel.directionLiveData.observe(this, new DeviceFindObserver(this, 3));
        // The view model's listener is added to the shared LocationHolder instance only after all
        // four observers are registered.
        LocationHolder.instance.addListener(viewModel.listener);

        int findType = getIntent().getIntExtra("DEVICE_FIND_TYPE_KEY", DEFAULT_FIND_TYPE);
        if (findType == DEFAULT_FIND_TYPE) {
            ArrayList<DeviceMarker> deviceMarkers = new ArrayList<>();
            // Works on a snapshot of the cache values. Devices whose toDeviceMarker result is null
            // get no marker.
            for (Object item : new ArrayList<>(DeviceManager.deviceCache.values())) {
                DeviceMarker marker = DeviceFindViewModel.toDeviceMarker((DeviceInfo) item);
                if (marker == null) {
                    continue;
                }
                deviceMarkers.add(marker);
            }
            // When no device can be marked, nothing is added to the map and devicesLiveData keeps
            // its previous value.
            if (deviceMarkers.isEmpty()) {
                return;
            }

            // The first marker's device, looked up again by its MAC, becomes the selected device.
            // For example, with three cached devices that all yield markers, the one the cache
            // lists first becomes the value and all three get markers with their names shown.
            DeviceInfo deviceInfo = DeviceManager.getCachedDevice(deviceMarkers.get(0).getMac());
            if (deviceInfo != null) {
                viewModel.devicesLiveData.setValue(deviceInfo);
            }
            addMarkers(deviceMarkers, true);
        } else {
            // Single-device mode: only the current device is marked, and its name is hidden. If no
            // marker can be made for it, the map stays empty.
            DeviceMarker deviceMarker = DeviceFindViewModel.toDeviceMarker(
                    DeviceHolderProvider.instance.getCurrentDevice());
            if (null == deviceMarker) {
                return;
            }

            // A cache miss leaves devicesLiveData unchanged, but the marker is still drawn from
            // the current device's data.
            DeviceInfo deviceInfo = DeviceManager.getCachedDevice(deviceMarker.getMac());
            if (deviceInfo != null) {
                viewModel.devicesLiveData.setValue(deviceInfo);
            }
            ArrayList<DeviceMarker> deviceMarkers = new ArrayList<>();
            deviceMarkers.add(deviceMarker);
            addMarkers(deviceMarkers, false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The map view's own teardown runs after the activity's. The location layer is then
        // switched off, and search is put back into FindState.NORMAL through the view model.
        binding.bmap.onDestroy();
        binding.bmap.getMap().setMyLocationEnabled(false);
        viewModel.searchDevices(FindState.NORMAL);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The map view has its own lifecycle methods, and the activity forwards pause, resume and
        // destroy to it.
        binding.bmap.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();
        binding.bmap.onResume();
    }

    @Override
    public final void setupListeners() {
        // Three views share DeviceFindClickListener and are told apart by the index 0, 1 or 2.
        // Markers are made clickable and carry their MAC in extraInfo (see addMarkers), which is
        // what MarkerClickListener receives.
        binding.ivArrow.setOnClickListener(new DeviceFindClickListener(this, 0));
        binding.swNearFind.setOnCheckedChangeListener(new PlayToggleListener(this, 0));
        binding.ivPositioning.setOnClickListener(new DeviceFindClickListener(this, 1));
        binding.clRemoteFind.setOnClickListener(new DeviceFindClickListener(this, 2));
        binding.bmap.getMap().setOnMarkerClickListener(new MarkerClickListener(this));
    }

    @Override
    public final void setupData() {
        // Zoom buttons are hidden. The location layer uses NORMAL mode with direction enabled and
        // no custom icon, given as null.
        binding.bmap.showZoomControls(false);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        binding.bmap.getMap().setMyLocationConfiguration(config);
    }

    /**
     * 添加设备Marker
     *
     * @param deviceMarkerList 设备Marker列表
     * @param showName         是否显示设备名
     */
    public final void addMarkers(ArrayList<DeviceMarker> deviceMarkerList, boolean showName) {
        // All options are collected first and added to the map in one addOverlays call after the
        // loop. If any marker layout lacks a required view, the exception is thrown before
        // anything is added.
        ArrayList<OverlayOptions> markerOptionsList = new ArrayList<>();
        for (DeviceMarker marker : deviceMarkerList) {
            LayoutInflater layoutInflater = getLayoutInflater();
            Bitmap bitmap = null;
            // Each device gets its own freshly inflated marker view, so the image and name set for
            // one marker cannot show up on another.
            View markerView = layoutInflater.inflate(R.layout.view_map_marker, null, false);
            int id = R.id.iv_device_image;
            ImageView ivDeviceImage = (ImageView) ViewBindings.findChildViewById(markerView, R.id.iv_device_image);
            if (ivDeviceImage != null) {
                id = R.id.iv_map_marker;
                if ((ImageView) ViewBindings.findChildViewById(markerView, R.id.iv_map_marker) != null) {
                    id = R.id.tv_device_name;
                    TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(markerView, R.id.tv_device_name);
                    if (tvDeviceName != null) {
                        // The marker layout's root is cast to LinearLayout, and the cast throws if
                        // the root is of another type.
                        View view = (LinearLayout) markerView;
                        ivDeviceImage.setImageResource(marker.getImageResId());
                        // With showName false the name is GONE, so it takes no space in the
                        // measured bitmap. The text is still set in both cases.
                        tvDeviceName.setVisibility(showName ? View.VISIBLE : View.GONE);
                        tvDeviceName.setText(marker.getDeviceName());
                        // Render the marker view into a bitmap for the map icon
                        if (view != null) {
                            // The view's two drawing-cache flags are saved here and restored once
                            // the bitmap is made, so the marker view keeps its original settings.
                            boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
                            boolean willNotCacheDrawing = view.willNotCacheDrawing();
                            view.setDrawingCacheEnabled(true);
                            view.setWillNotCacheDrawing(false);
                            Bitmap drawingCache = view.getDrawingCache();
                            if (drawingCache != null && !drawingCache.isRecycled()) {
                                bitmap = Bitmap.createBitmap(drawingCache);
                            } else {
                                // A freshly inflated view has not been laid out, so the first
                                // cache may be empty. makeMeasureSpec(0, 0) means size 0 in
                                // UNSPECIFIED mode, which lets the view take its natural size.
                                // Laying it out at the origin with that size is what lets
                                // buildDrawingCache produce pixels.
                                view.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                                        View.MeasureSpec.makeMeasureSpec(0, 0));
                                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                                view.buildDrawingCache();
                                Bitmap measuredCache = view.getDrawingCache();
                                if (measuredCache != null && !measuredCache.isRecycled()) {
                                    bitmap = Bitmap.createBitmap(measuredCache);
                                } else {
                                    // This is the last fallback. The view is drawn straight into a
                                    // bitmap of its measured size, with alpha for its clear parts.
                                    bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    view.draw(new Canvas(bitmap));
                                }
                            }
                            view.setWillNotCacheDrawing(willNotCacheDrawing);
                            view.setDrawingCacheEnabled(drawingCacheEnabled);
                        }
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

                        Bundle bundle = new Bundle();
                        // The MAC stored under the key "mac" lets a clicked marker be mapped back
                        // to its device.
                        bundle.putString("mac", marker.getMac());
                        markerOptionsList.add(new MarkerOptions().position(new LatLng(marker.getLatitude(), marker.getLongitude())).clickable(true).extraInfo(bundle).icon(bitmapDescriptor));
                        continue;
                    }
                }
            }
            // Reached only when a marker layout lacks a required view; the exception names that
            // view, as in createBinding.
            String resourceName = markerView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding.bmap.getMap().addOverlays(markerOptionsList);
    }


    /**
     * 更新我的位置
     */
    public final void updateMyLocation() {
        // The holder is created if needed so that getValue() below cannot throw. A null value means
        // there is no fix yet, and nothing is updated.
        if (viewModel.locationLiveData == null) {
            viewModel.locationLiveData = new MutableLiveData<>();
        }
        // The pair holds latitude in first and longitude in second, matching how MyLocationData
        // and the distance LatLng are built below.
        Pair<Double, Double> myLocation = viewModel.locationLiveData.getValue();
        if (null == myLocation) {
            return;
        }
        if (viewModel.directionLiveData == null) {
            viewModel.directionLiveData = new MutableLiveData<>();
        }
        float direction;
        // A missing heading falls back to 0, so the position is still drawn.
        if (viewModel.directionLiveData.getValue() == null) {
            direction = 0;
        } else {
            if (viewModel.directionLiveData == null) {
                viewModel.directionLiveData = new MutableLiveData<>();
            }
            direction = viewModel.directionLiveData.getValue();
        }
        AppHelper.logInfo(className, "myLocation = " + myLocation);
        MyLocationData locData = new MyLocationData.Builder()
                .direction(direction)
                .latitude(myLocation.first)
                .longitude(myLocation.second)
                .build();
        // The location layer is switched on only once a position exists, and onDestroy switches it
        // off again.
        binding.bmap.getMap().setMyLocationEnabled(true);
        binding.bmap.getMap().setMyLocationData(locData);

        // Without a parseable location for the selected device, the user's position is still drawn
        // but the distance label keeps its previous text.
        Pair<Double, Double> locationInfo = DeviceFindViewModel.parseLocation(viewModel.devicesLiveData.getValue());
        if (null == locationInfo) return;

        //计算距离
        double distance = DistanceUtil.getDistance(new LatLng(myLocation.first, myLocation.second), new LatLng(locationInfo.first, locationInfo.second));
        // Rounded metres decide the unit. A value of 0 or less shows 0 with the distance_m string,
        // and below 1000 shows the metres. Anything else shows whole kilometres by integer
        // division. For example, 999.6 rounds to 1000 and shows 1 with distance_km, and 2750 shows
        // 2.
        long distance_round = Math.round(distance);
        String string;
        if (distance_round <= 0) {
            string = "0" + AppHelper.appContext.getString(R.string.distance_m);
        } else if (distance_round < 1000) {
            string = distance_round + AppHelper.appContext.getString(R.string.distance_m);
        } else {
            string = distance_round / 1000 + AppHelper.appContext.getString(R.string.distance_km);
        }
        binding.tvDistance.setText(string);
    }

    /**
     * 移动到指定坐标
     */
    public final void moveToLocation(double latitude, double longitude) {
        // An exact 0,0 pair is treated as no position, and the camera is not moved.
        if (latitude == 0 && longitude == 0) {
            return;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        // The camera centres on the point at zoom level 18, and the change is animated.
        MapStatus.Builder builder = new MapStatus.Builder()
                .target(latLng)
                .zoom(18);
        binding.bmap.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

}
