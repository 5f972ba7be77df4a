/*
 * Observer base for LocationManager2: only location changes must be handled, and onDirectChange
 * defaults to doing nothing.
 */
package app.sleep;

import com.baidu.location.BDLocation;

public abstract class LocationListener {

    public void onDirectChange(float f){}
    public abstract void onLocationChanged(BDLocation bDLocation);

}
