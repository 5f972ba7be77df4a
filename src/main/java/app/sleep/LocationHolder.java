package app.sleep;

/**
 * Holds the app's one LocationManager2.
 */
public final class LocationHolder {
    public static final LocationManager2 instance = new LocationManager2();

    private LocationHolder() {
    }
}
