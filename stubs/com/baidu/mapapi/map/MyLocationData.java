// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

/** The own position and heading (degrees) shown on the map. */
public final class MyLocationData {
    public final double latitude;
    public final double longitude;
    public final float direction;

    MyLocationData(double latitude, double longitude, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
    }

    public static final class Builder {
        private double latitude;
        private double longitude;
        private float direction;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, longitude, direction);
        }
    }
}
