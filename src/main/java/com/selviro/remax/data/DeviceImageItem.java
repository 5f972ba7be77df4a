/*
 * Holds one drawable resource ID used to show a device image.
 */
package com.selviro.remax.data;

import androidx.annotation.DrawableRes;

public class DeviceImageItem {

    @DrawableRes
    private int imageResId;

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
