package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Compass for the find-device map. LocationManager2 looks up the orientation sensor (type 3) and
 * registers this helper; each reading's azimuth (degrees) goes to listener.
 */
public final class CompassHelper implements SensorEventListener {
    public final Context context;
    public SensorManager sensorManager;
    public Sensor sensor;
    public com.jieli.bluetooth.impl.AppValueCallback listener;

    public CompassHelper(Context context) {
        this.context = context;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        com.jieli.bluetooth.impl.AppValueCallback listener = this.listener;
        if (listener != null) {
            listener.onDirectChange(event.values[0]);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
