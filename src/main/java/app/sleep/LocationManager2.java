/*
 * Wraps a Baidu LocationClient and a compass sensor behind a listener set. Adding a listener
 * creates the client on first use and starts it, along with the compass, if it is not already
 * running. Each accepted fix is forwarded to every listener. stopLocation stops both and cancels
 * the delayed task that DeviceManager.requestLocation posts.
 */
package app.sleep;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppTask;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import app.data.AppHelper;
import sensor.CompassHelper;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LocationManager2 extends BDAbstractLocationListener {
    public LocationClient locationClient;
    public CompassHelper compassHelper;
    /**
     * Iteration walks a snapshot, so a listener that removes itself inside onLocationChanged, as
     * LocationCallback does, does not disturb the loop.
     */
    public final CopyOnWriteArraySet  listeners = new CopyOnWriteArraySet();
    public final Handler mainHandler =  new Handler(Looper.getMainLooper());
    public final AppTask stopTask= new AppTask(10,this);
    public final com.jieli.bluetooth.impl.AppValueCallback sensorListener =  new com.jieli.bluetooth.impl.AppValueCallback(1,this);

    public final void addListener(LocationListener listener) {
        if (listener == null) {
            return;
        }
        CopyOnWriteArraySet listenerSet = listeners;
        if (!listenerSet.contains(listener)) {
            listenerSet.add(listener);
        }
        AppHelper.logInfo("LocationManager","startLocation");
        // The client is built only once. If construction throws, the client stays null while the
        // listener stays registered, and the next call tries again.
        if (this.locationClient == null) {
            try {
                this.locationClient = new LocationClient(AppHelper.appContext);
                LocationClientOption option = new LocationClientOption();
                option.setIsNeedAddress(true);
                option.setNeedNewVersionRgc(true);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setOpenGnss(true);
                option.setCoorType("bd09ll");
                // Sets a 2000 ms scan span, so the client keeps reporting fixes, with address and
                // device direction, in bd09ll coordinates until it is stopped.
                option.setScanSpan(2000);
                option.setNeedDeviceDirect(true);
                this.locationClient.setLocOption(option);
                this.locationClient.registerLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                AppHelper.logError("LocationManager","startLocation exception！");
            }
        }
        LocationClient client = this.locationClient;
        if (client != null) {
            // The compass is created once and keeps sensorListener as its listener across
            // restarts.
            if (this.compassHelper == null) {
                CompassHelper compassHelper = new CompassHelper(AppHelper.appContext);
                this.compassHelper = compassHelper;
                compassHelper.listener = this.sensorListener;
            }
            // Starting is skipped while the client runs, so a second listener joins the running
            // session without registering the sensor again.
            if (!this.locationClient.isStarted()) {
                AppHelper.logInfo("LocationManager","start location");
                this.locationClient.start();
                CompassHelper compass = this.compassHelper;
                // The sensor manager and sensor are looked up again at each start. With no manager
                // or no sensor, location still runs without compass updates.
                SensorManager systemService = (SensorManager) compass.context.getSystemService("sensor");
                compass.sensorManager = systemService;
                if (systemService != null) {
                    compass.sensor = systemService.getDefaultSensor(3);
                }
                Sensor sensor = compass.sensor;
                if (sensor != null) {
                    compass.sensorManager.registerListener(compass, sensor, 2);
                }
            }
        }
    }

    public final void stopLocation() {
        AppHelper.logInfo("LocationManager","stopLocation");
        if (this.locationClient != null) {
            // Pending posts of stopTask are removed so they cannot fire after this explicit stop.
            this.mainHandler.removeCallbacks(this.stopTask);
            this.locationClient.stop();
        }
        CompassHelper compass = this.compassHelper;
        if (compass != null) {
            compass.sensorManager.unregisterListener(compass);
        }
    }

    @Override
    public final void onConnectHotSpotMessage(String s, int i) {
        super.onConnectHotSpotMessage(s, i);
        AppHelper.logInfo("LocationManager","onConnectHotSpotMessage s = " + s + " i =" + i);
    }

    @Override
    public final void onReceiveLocString(String str) {
        super.onReceiveLocString(str);
        AppHelper.logInfo("LocationManager","onReceiveLocString = " + str);
    }

    @Override
    public final void onReceiveLocation(BDLocation bDLocation) {
        AppHelper.logInfo("LocationManager","onReceiveLocation = " + bDLocation);
        if (bDLocation == null) {
            return;
        }
        // Only these three location type codes are forwarded. Any other result is logged above and
        // then dropped.
        if (bDLocation.getLocType() == 61 || bDLocation.getLocType() == 161 || bDLocation.getLocType() == 66) {
            for (LocationListener listener : (CopyOnWriteArraySet<LocationListener>)listeners) {
                listener.onLocationChanged(bDLocation);
            }
        }
    }

    @Override
    public final void onReceiveVdrLocation(BDLocation bDLocation) {
        super.onReceiveVdrLocation(bDLocation);
        AppHelper.logInfo("LocationManager","onReceiveVdrLocation = " + bDLocation);
    }

    @Override
    public final void onLocDiagnosticMessage(int i,int j,String s){
        // Diagnostic messages are only logged, with the type, code and text run together.
        AppHelper.logError("LocationManager","onLocDiagnostic Message  locType=" + i+"code="+j+s);
    }
}
