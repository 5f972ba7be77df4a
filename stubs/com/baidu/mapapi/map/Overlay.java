// Stand-in for the Baidu map SDK (not served): a plain map renderer that keeps what the app gives it.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something drawn on the map. */
public abstract class Overlay {
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
